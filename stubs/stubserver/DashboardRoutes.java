/*
 * Stand-in server: the calls of the dashboard (banners, popup images, update check, balances,
 * feedback).
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DashboardRoutes {

    DashboardRoutes(final StubServer server) {
        final Store store = server.store;

        server.route("/EcommerceServices/Getdashboardslider", request -> {
            List<Map<String, String>> slider = new ArrayList<>();
            for (String image : store.Banners) {
                Map<String, String> banner = new LinkedHashMap<>();
                banner.put("BackgroundImage", image);
                slider.add(banner);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Slider", slider);
            return StubServer.success("", data);
        });

        server.route("/EXServices/GetAppImages", request -> {
            List<Map<String, String>> images = new ArrayList<>();
            for (String image : store.PopupImages) {
                Map<String, String> popup = new LinkedHashMap<>();
                popup.put("Url", server.url() + image);
                images.add(popup);
            }
            return StubServer.success("", images);
        });

        server.route("/UserServices/GetSoftversionId", request -> StubServer.success("", store.Version));

        server.route("/Recharge/GetCheckBalance", request -> {
            Store.User user = store.login(request.field("UserName"), request.field("Password"));
            if (user == null) {
                return StubServer.failure("Invalid User.");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("MoneyBalance", user.Balance);
            data.put("Balance", user.Balance);
            data.put("AffiliateBalance", user.AffiliateBalance);
            return StubServer.success("", data);
        });

        server.route("/UserServices/GetHolidayBalance", request -> {
            Store.User user = store.login(request.field("UserName"), request.field("Password"));
            return user == null ? StubServer.failure("Invalid User.") : StubServer.success("", user.HolidayBalance);
        });

        // Feedback may come from a logged-out user (no user name); a user name must be valid.
        server.route("/UserServices/PostFeedback", request -> {
            String userName = request.field("UserName");
            if (!userName.isEmpty() && store.login(userName, request.field("Password")) == null) {
                return StubServer.failure("Invalid User.");
            }
            if (!request.field("EmailId").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return StubServer.failure("Please enter a valid email address.");
            }
            Map<String, String> feedback = new LinkedHashMap<>();
            for (String field : new String[]{"UserName", "Name", "EmailId", "Mobile", "Feedback"}) {
                feedback.put(field, request.field(field));
            }
            store.Feedback.add(feedback);
            return StubServer.answer("Success", "Thank you for your feedback, " + request.field("Name") + ".");
        });
    }
}
