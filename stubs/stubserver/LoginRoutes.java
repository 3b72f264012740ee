/*
 * Stand-in server: the wallet API's log-in and sign-up calls (log in with a check of the device,
 * the OTP that verifies a new device, forgot password, the sign-up OTP and the new member).
 * A log-in's IP field carries the device id; a user's verified devices are kept in Store.User
 * Devices. Pending OTPs are kept by StubServer.sendOtp: under the user name for a log-in, under
 * the mobile number for a sign-up.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

class LoginRoutes {

    LoginRoutes(final StubServer server) {
        final Store store = server.store;

        server.route("/UserServices/GetLoginDetails", request -> {
            Store.User user = store.login(request.field("UserName"), request.field("Password"));
            if (user == null) {
                return StubServer.failure("Invalid User Name or Password.");
            }
            String device = request.field("IP");
            if (device.isEmpty() || !user.Devices.contains(device)) {
                server.sendOtp(user.UserName);
                Map<String, Object> answer = StubServer.answer("Pending", "New device: OTP sent to your mobile number "
                        + masked(user.Mobile) + ".");
                answer.put("ResponseStatus", 2);
                return answer;
            }
            return StubServer.success("Login successful.", loginData(server, user));
        });

        server.route("/UserServices/PostVerifyLogin", request -> {
            Store.User user = store.login(request.field("UserName"), request.field("Password"));
            if (user == null) {
                return StubServer.failure("Invalid User Name or Password.");
            }
            if (!server.checkOtp(user.UserName, request.field("OTP"))) {
                return StubServer.failure("Invalid OTP.");
            }
            if (!request.field("IP").isEmpty()) {
                user.Devices.add(request.field("IP"));
            }
            return StubServer.success("Device verified.", loginData(server, user));
        });

        server.route("/UserServices/GetForgotPassword", request -> {
            Store.User user = store.user(request.field("UserName"));
            if (user == null) {
                return StubServer.failure("User Name does not exist.");
            }
            user.Password = server.randomDigits(8);
            System.out.println("[stub server] SMS to " + user.Mobile + ": your new password for " + user.UserName
                    + " is " + user.Password);
            return StubServer.answer("Success", "Your new password has been sent to your mobile number "
                    + masked(user.Mobile) + ".");
        });

        server.route("/UserServices/GetSendOTPforAddUser", request -> {
            String mobile = request.field("MobileNo");
            if (!mobile.matches("\\d{10}")) {
                return StubServer.failure("Enter a valid 10-digit mobile number.");
            }
            for (Store.User user : store.Users) {
                if (mobile.equals(user.Mobile)) {
                    return StubServer.failure("This mobile number is already registered.");
                }
            }
            server.sendOtp(mobile);
            return StubServer.answer("Success", "OTP sent to " + mobile + ".");
        });

        server.route("/UserServices/GetAddNewUser", request -> {
            String userName = request.field("UserName");
            String mobile = request.field("MobileNo");
            String referrer = request.field("RefeId");
            if (userName.isEmpty() || request.field("Password").isEmpty() || request.field("FName").isEmpty()) {
                return StubServer.failure("Name, User Name and Password are required.");
            }
            if (store.user(userName) != null) {
                return StubServer.failure("User Name " + userName + " is already taken.");
            }
            Store.User reference = referrer.isEmpty() ? null : store.user(referrer);
            if (!referrer.isEmpty() && reference == null) {
                return StubServer.failure("Referral " + referrer + " does not exist.");
            }
            if (!server.checkOtp(mobile, request.field("OTP"))) {
                return StubServer.failure("Invalid OTP.");
            }
            Store.User user = new Store.User();
            for (Store.User other : store.Users) {
                user.Id = Math.max(user.Id, other.Id);
            }
            user.Id++;
            user.UserName = userName;
            user.Password = request.field("Password");
            user.FName = request.field("FName");
            user.LName = request.field("LName");
            user.EmailId = request.field("EmailId");
            user.Mobile = mobile;
            user.PanCard = "";
            user.Address = "";
            user.ReferenceName = reference == null ? "" : reference.UserName;
            user.ReferenceMobile = reference == null ? "" : reference.Mobile;
            user.UserType = request.field("UserType").isEmpty() ? "Member" : request.field("UserType");
            user.Tpin = "";
            store.Users.add(user);
            return StubServer.success("Registration successful. Log in with User Name " + userName + ".", null);
        });
    }

    /** The Data of a log-in answer (LoginData). */
    private static Map<String, Object> loginData(StubServer server, Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Id", user.Id);
        data.put("UserType", user.UserType);
        data.put("Credential", user.UserName);
        data.put("Name", user.fullName());
        data.put("Emailid", user.EmailId);
        data.put("Mobile", user.Mobile);
        data.put("MoneyBalance", String.valueOf(user.Balance));
        Map<String, Object> slides = new LinkedHashMap<>();
        slides.put("Id", user.Id);
        for (int i = 1; i <= 8; i++) {
            slides.put("Image" + i, i <= server.store.Banners.size() ? server.url() + server.store.Banners.get(i - 1) : "");
            slides.put("Url" + i, "");
        }
        data.put("Slides", slides);
        return data;
    }

    private static String masked(String mobile) {
        return mobile.length() > 4 ? "XXXXXX" + mobile.substring(mobile.length() - 4) : mobile;
    }
}
