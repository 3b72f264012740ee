/*
 * Stand-in server: the calls of the account screens (profile, edit profile, change password) and
 * of the news page. Answers are read from and written to the user records and the news list.
 */
package stubserver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

class ProfileRoutes {

    ProfileRoutes(final StubServer server) {
        final Store store = server.store;

        server.route("/UserServices/GetUserProfileDetails", request -> {
            Store.User user = store.login(request.field("UserName"), request.field("Password"));
            if (user == null) {
                return StubServer.failure("Invalid User.");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("FName", user.FName);
            row.put("LName", user.LName);
            row.put("UserName", user.UserName);
            row.put("EmailId", user.EmailId);
            row.put("Mobile", user.Mobile);
            row.put("PanCard", user.PanCard);
            row.put("ReferenceName", user.ReferenceName == null ? "" : user.ReferenceName);
            row.put("ReferenceMobile", user.ReferenceMobile == null ? "" : user.ReferenceMobile);
            row.put("PerAddress", user.Address == null ? "" : user.Address);
            row.put("StateId", user.StateId);
            row.put("CityId", user.CityId);
            return StubServer.success("", Collections.singletonList(row));
        });

        // The edit form sends FName and LName unchanged (read-only there); the server takes them as sent.
        server.route("/UserServices/GetUpdateUser", request -> {
            Store.User user = store.login(request.field("UserName"), request.field("Password"));
            if (user == null) {
                return StubServer.failure("Invalid User.");
            }
            String email = request.field("EMailId");
            if (request.field("FName").isEmpty() || request.field("LName").isEmpty() || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return StubServer.failure("Enter a name and a valid email id.");
            }
            if (!request.field("Pancard").toUpperCase().matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
                return StubServer.failure("Invalid PAN card number.");
            }
            int stateId = number(request.field("StateId"));
            int cityId = number(request.field("CityId"));
            if (!cityOfState(store, stateId, cityId)) {
                return StubServer.failure("Select a valid state and city.");
            }
            user.FName = request.field("FName");
            user.LName = request.field("LName");
            user.EmailId = email;
            user.PanCard = request.field("Pancard").toUpperCase();
            user.Address = request.field("Address");
            user.StateId = stateId;
            user.CityId = cityId;
            return StubServer.answer("Success", "Profile updated successfully.");
        });

        server.route("/UserServices/GetChangePassword", request -> {
            Store.User user = store.login(request.field("UserName"), request.field("Password"));
            if (user == null) {
                return StubServer.failure("Old password is incorrect.");
            }
            String newPassword = request.field("NewPassword");
            if (newPassword.isEmpty()) {
                return StubServer.failure("Enter a new password.");
            }
            if (newPassword.equals(user.Password)) {
                return StubServer.failure("The new password must differ from the old one.");
            }
            user.Password = newPassword;
            return StubServer.answer("Success", "Password changed successfully.");
        });

        server.route("/UserServices/GetUserNews", request -> {
            if (store.login(request.field("UserName"), request.field("Password")) == null) {
                return StubServer.failure("Invalid User.");
            }
            return StubServer.success("", store.News);
        });
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean cityOfState(Store store, int stateId, int cityId) {
        for (Store.State state : store.States) {
            if (state.Id == stateId) {
                for (Store.City city : state.Citys) {
                    if (city.Id == cityId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
