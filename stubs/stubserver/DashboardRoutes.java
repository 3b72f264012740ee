/*
 * Stand-in server: the calls of the dashboard (banners, update check, balances, feedback).
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DashboardRoutes {

    /** Feedback as it was sent: name, email, mobile and text, with the sender's user name. */
    final List<String[]> feedback = new ArrayList<>();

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
    }
}
