/*
 * Stand-in server: the user-account calls that sign-up and profile share.
 */
package stubserver;

class UserRoutes {

    UserRoutes(final StubServer server) {
        // Callers send StateId 1, 0 or the user's state and look through the whole list.
        server.route("/UserServices/GetStatesList", request -> StubServer.success("", server.store.States));
    }
}
