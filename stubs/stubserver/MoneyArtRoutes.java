/*
 * Stand-in server: the Money Art money-transfer service (the Retrofit 2 ServiceCall_MoneyArt,
 * paths /MoneyArt/<method>, JSON bodies). Each agent has its own remitters (senders, by mobile
 * number) with a monthly and an available limit; each remitter has recipients (bank accounts) that
 * can be paid once validated, by an account check or by an OTP. Registration, recipient
 * validation and removal are confirmed by OTP. A transfer debits the agent's wallet (TPIN,
 * remitter limit and wallet balance checked) and lowers the remitter's available limit.
 *
 * Answers: LoginResponse_MoneyArt and RecipientCreationResponce carry StatusCode as a number,
 * MoneyEzAddCustomer and MoneyResponse as a string; the transfer is read through Status (a number).
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MoneyArtRoutes {

    static final int MONTHLY_LIMIT = 25000;

    static class Recipient {
        String RPTID;
        String Name;
        String AccountNo;
        String IFSC;
        String BankName;
        String MobileNo;
        String Status = "Pending";
        boolean IsValidate;
    }

    static class Remitter {
        String MobileNo;
        String Name;
        String PinCode;
        String RemitterID;
        int MonthlyLimit = MONTHLY_LIMIT;
        int AvailableLimit = MONTHLY_LIMIT;
        final List<Recipient> Recipients = new ArrayList<>();
    }

    /** Remitters by agent user name (lower case) and mobile number. */
    final Map<String, Remitter> remitters = new LinkedHashMap<>();

    private final Store store;

    MoneyArtRoutes(final StubServer server) {
        this.store = server.store;
        seed();

        server.route("/MoneyArt/getLoginMoneyArt", request -> {
            Store.User agent = agent(request);
            Remitter remitter = agent == null ? null : remitters.get(key(agent, request.json("MobileNumber")));
            if (agent == null || remitter == null) {
                return login(0, agent == null ? "Invalid User." : "Remitter not found. Please register.", null);
            }
            return login(1, "Remitter found", data(remitter));
        });

        server.route("/MoneyArt/getsendOTPMoneyArt", request -> {
            Store.User agent = agent(request);
            String mobile = request.json("MobileNumber");
            if (agent == null) {
                return login(0, "Invalid User.", null);
            }
            if (!mobile.matches("\\d{10}")) {
                return login(0, "Enter a valid 10 digit mobile number", null);
            }
            if (remitters.containsKey(key(agent, mobile))) {
                return login(0, "Remitter already registered", null);
            }
            server.sendOtp(mobile);
            return login(1, "OTP sent to " + mobile, null);
        });

        server.route("/MoneyArt/getRemitterCreation", request -> {
            Store.User agent = agent(request);
            String mobile = request.json("MobileNumber");
            String error = agent == null ? "Invalid User."
                    : !mobile.matches("\\d{10}") ? "Enter a valid 10 digit mobile number"
                    : remitters.containsKey(key(agent, mobile)) ? "Remitter already registered"
                    : request.json("Name").isEmpty() ? "Enter the remitter name"
                    : !request.json("PinCode").matches("\\d{6}") ? "Enter a valid 6 digit pincode"
                    : !server.checkOtp(mobile, request.json("OTP")) ? "Invalid OTP" : null;
            if (error != null) {
                return status(error, false);
            }
            Remitter remitter = new Remitter();
                remitter.MobileNo = mobile;
            remitter.Name = request.json("Name");
            remitter.PinCode = request.json("PinCode");
            remitter.RemitterID = server.randomDigits(8);
            remitters.put(key(agent, mobile), remitter);
            return status("Remitter " + remitter.Name + " registered successfully", true);
        });

        // One IFSC per bank (its first branch's), which the add screen fills in when it is picked.
        server.route("/MoneyArt/GetMasterIfsc", request -> store.masterIfsc());

        server.route("/MoneyArt/addBeneficaryMoneyArt", request -> {
            Remitter remitter = remitter(request);
            String account = request.json("AccountNumber");
            String ifsc = request.json("IfscCode").toUpperCase();
            Store.Bank bank = bank(ifsc);
            String error = remitter == null ? "Remitter not found"
                    : request.json("Name").isEmpty() ? "Enter the recipient name"
                    : !account.matches("\\d{9,18}") ? "Enter a valid account number"
                    : bank == null ? "Invalid IFSC code"
                    : added(remitter, account, ifsc) ? "Recipient already added" : null;
            if (error != null) {
                return code(0, error);
            }
            Recipient recipient = new Recipient();
            recipient.RPTID = server.randomDigits(6);
            recipient.Name = request.json("Name");
            recipient.AccountNo = account;
            recipient.IFSC = ifsc;
            recipient.BankName = bank.BankName;
            recipient.MobileNo = remitter.MobileNo;
            remitter.Recipients.add(recipient);
            return code(1, "Recipient " + recipient.Name + " added successfully");
        });

        // Account check of a recipient: the bank confirms the holder's name, which validates it.
        server.route("/MoneyArt/getRecipientValidate", request -> {
            Recipient recipient = recipient(request);
            if (recipient == null || recipient.IsValidate) {
                return code(0, recipient == null ? "Recipient not found" : "Recipient already validated");
            }
            activate(recipient);
            return code(1, "Account verified. Account holder: " + recipient.Name);
        });

        server.route("/MoneyArt/getRecipientVerificationResendOTPnew", request -> {
            Recipient recipient = recipient(request);
            if (recipient == null || recipient.IsValidate) {
                return code(0, recipient == null ? "Recipient not found" : "Recipient already validated");
            }
            server.sendOtp("validate " + recipient.RPTID);
            return code(1, "OTP sent to " + recipient.MobileNo);
        });

        server.route("/MoneyArt/getRecipientVerificationnew", request -> {
            Recipient recipient = recipient(request);
            if (recipient == null || recipient.IsValidate) {
                return code(0, recipient == null ? "Recipient not found" : "Recipient already validated");
            }
            if (!server.checkOtp("validate " + recipient.RPTID, request.json("OTP"))) {
                return code(0, "Invalid OTP");
            }
            activate(recipient);
            return code(1, "Recipient " + recipient.Name + " validated successfully");
        });

        server.route("/MoneyArt/getRemoveRecipient", request -> {
            Recipient recipient = recipient(request);
            if (recipient == null) {
                return money(false, "Recipient not found", null);
            }
            server.sendOtp("remove " + recipient.RPTID);
            return money(true, "OTP sent to " + recipient.MobileNo + " to confirm the removal", null);
        });

        server.route("/MoneyArt/getRemoveRecipientConfirm", request -> {
            Recipient recipient = recipient(request);
            if (recipient == null) {
                return money(false, "Recipient not found", null);
            }
            if (!server.checkOtp("remove " + recipient.RPTID, request.json("OTP"))) {
                return money(false, "Invalid OTP", null);
            }
            remitter(request).Recipients.remove(recipient);
            return money(true, "Recipient " + recipient.Name + " removed successfully", null);
        });

        server.route("/MoneyArt/transferMoneyArt", request -> {
            Store.User agent = agent(request);
            Remitter remitter = remitter(request);
            Recipient recipient = recipient(request);
            double amount = Store.amount(request.json("Amount"));
            String error = remitter == null ? "Remitter not found"
                    : recipient == null ? "Recipient not found"
                    : !"Active".equals(recipient.Status) ? "Recipient is not active. Please validate it first"
                    : !agent.Tpin.equals(request.json("Tpin")) ? "Invalid TPIN"
                    : amount <= 0 || amount != Math.floor(amount) ? "Enter a valid amount"
                    : amount > remitter.AvailableLimit ? "Amount exceeds the remitter's available limit of Rs " + remitter.AvailableLimit
                    : amount > agent.Balance ? "Insufficient wallet balance" : null;
            if (error != null) {
                return money(false, error, null);
            }
            String ref = String.valueOf(10000000 + Integer.parseInt(server.randomDigits(7)));
            store.record(agent, amount, false, "Money Transfer", recipient.AccountNo, recipient.BankName, "Success");
            remitter.AvailableLimit -= (int) amount;
            return money(true, "Rs " + (int) amount + " sent to " + recipient.Name + " (" + request.json("TransactionType")
                    + "). Transaction ref " + ref, Integer.valueOf(ref));
        });
    }

    /** A remitter of demo_user with one active recipient and two still to validate. */
    private void seed() {
        Remitter remitter = new Remitter();
        remitter.MobileNo = "5550100100";
        remitter.Name = "Ravi Kumar";
        remitter.PinCode = "400001";
        remitter.RemitterID = "10000001";
        remitter.AvailableLimit = MONTHLY_LIMIT - 3000;
        remitters.put(key(store.user("demo_user"), remitter.MobileNo), remitter);
        seed(remitter, "100001", "Asha Patel", "30012345678", "SBIN0000300", true);
        seed(remitter, "100002", "Vikram Singh", "50100234567890", "HDFC0000001", false);
        seed(remitter, "100003", "Meena Das", "001201556789", "ICIC0000001", false);
    }

    private void seed(Remitter remitter, String rptid, String name, String account, String ifsc, boolean valid) {
        Recipient recipient = new Recipient();
        recipient.RPTID = rptid;
        recipient.Name = name;
        recipient.AccountNo = account;
        recipient.IFSC = ifsc;
        recipient.BankName = bank(ifsc).BankName;
        recipient.MobileNo = remitter.MobileNo;
        if (valid) {
            activate(recipient);
        }
        remitter.Recipients.add(recipient);
    }

    private static void activate(Recipient recipient) {
        recipient.IsValidate = true;
        recipient.Status = "Active";
    }

    private static String key(Store.User agent, String mobile) {
        return agent.UserName.toLowerCase() + "/" + mobile;
    }

    private Store.User agent(StubServer.Request request) {
        return store.login(request.json("UserName"), request.json("Password"));
    }

    /** The agent's remitter of the request's mobile number, when its RemitterID matches too. */
    private Remitter remitter(StubServer.Request request) {
        Store.User agent = agent(request);
        Remitter remitter = agent == null ? null : remitters.get(key(agent, request.json("MobileNumber")));
        return remitter != null && remitter.RemitterID.equals(request.json("RemitterID")) ? remitter : null;
    }

    private Recipient recipient(StubServer.Request request) {
        Remitter remitter = remitter(request);
        for (Recipient recipient : remitter == null ? new ArrayList<Recipient>() : remitter.Recipients) {
            if (recipient.RPTID.equals(request.json("RecipientID"))) {
                return recipient;
            }
        }
        return null;
    }

    private static boolean added(Remitter remitter, String account, String ifsc) {
        for (Recipient other : remitter.Recipients) {
            if (other.AccountNo.equals(account) && other.IFSC.equals(ifsc)) {
                return true;
            }
        }
        return false;
    }

    /** The bank of a well-formed IFSC code, or null. */
    private Store.Bank bank(String ifsc) {
        return ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}") ? store.bankOfIfsc(ifsc) : null;
    }

    private static Map<String, Object> data(Remitter remitter) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("MobileNo", Long.parseLong(remitter.MobileNo));
        data.put("MonthlyLimit", remitter.MonthlyLimit);
        data.put("AvailableLimit", remitter.AvailableLimit);
        data.put("Name", remitter.Name);
        data.put("RemitterID", remitter.RemitterID);
        data.put("PinCode", Integer.parseInt(remitter.PinCode));
        data.put("Recipients", remitter.Recipients);
        return data;
    }

    /** LoginResponse_MoneyArt: StatusCode a number. */
    private static Map<String, Object> login(int statusCode, String message, Object data) {
        Map<String, Object> answer = code(statusCode, message);
        answer.put("Data", data);
        return answer;
    }

    /** RecipientCreationResponce: StatusCode a number. */
    private static Map<String, Object> code(int statusCode, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("StatusCode", statusCode);
        answer.put("Message", message);
        return answer;
    }

    /** MoneyEzAddCustomer: StatusCode a string. */
    private static Map<String, Object> status(String message, boolean ok) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("StatusCode", ok ? "1" : "0");
        answer.put("Message", message);
        return answer;
    }

    /** MoneyResponse: Status a number, StatusCode a string. */
    private static Map<String, Object> money(boolean ok, String message, Integer transactionRef) {
        Map<String, Object> answer = status(message, ok);
        answer.put("Status", ok ? 1 : 0);
        answer.put("TransactionRef", transactionRef);
        return answer;
    }
}
