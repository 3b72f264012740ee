/*
 * Stand-in server: the wallet calls. Moving affiliate or holiday balance into the wallet, looking
 * up a payee, sending money to another user (by user name or by a scanned code), and crediting
 * money added through the payment gateway once the gateway's response says it was paid. Every
 * movement of a wallet is recorded (Store.record), so the reports show it.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class WalletRoutes {

    /** Gateway transaction ids already credited: a payment is credited once. */
    final Set<String> creditedPayments = new HashSet<>();

    private final Store store;

    WalletRoutes(final StubServer server) {
        store = server.store;

        server.route("/RequestService/GetWithdrawByZalleRex", request -> move(request, false));
        server.route("/RequestService/GetWithdrawByHolidayToZalleRex", request -> move(request, true));

        server.route("/MemberServices/GetUserChildByUserName", request -> {
            if (store.login(request.field("UserName"), request.field("Password")) == null) {
                return StubServer.failure("Invalid User.");
            }
            Store.User payee = store.user(request.field("CurrentUserName"));
            if (payee == null) {
                return StubServer.failure("User does not exist.");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("FName", payee.FName);
            row.put("LName", payee.LName);
            row.put("UserName", payee.UserName);
            return StubServer.success("", Collections.singletonList(row));
        });

        // Both carry the payee in CrUserName; a transfer has remarks, a scanned payment none.
        server.route("/RequestService/GetUserToUsermoneyTransfer", request -> transfer(request, "Transfer"));
        server.route("/RGUSER/TransferBalanceToE_Suvidha", request -> transfer(request, "Scan and Pay"));

        server.route("/RequestService/GetTopUpNEWSS", this::topUp);
    }

    /** Moves affiliate (or holiday) balance into the wallet. */
    private Map<String, Object> move(StubServer.Request request, boolean holiday) {
        Store.User user = store.login(request.field("UserName"), request.field("Password"));
        if (user == null) {
            return StubServer.failure("Invalid User.");
        }
        double amount = Store.amount(request.field("Amount"));
        if (amount < 0) {
            return StubServer.failure("Invalid Amount.");
        }
        String source = holiday ? "holiday" : "affiliate";
        if (amount > (holiday ? user.HolidayBalance : user.AffiliateBalance)) {
            return StubServer.failure("Insufficient " + source + " balance.");
        }
        if (holiday) {
            user.HolidayBalance -= amount;
        } else {
            user.AffiliateBalance -= amount;
        }
        store.record(user, amount, true, holiday ? "Holiday" : "Topup", user.UserName, holiday ? "Holiday" : "Affiliate", "Success");
        return StubServer.success(money(amount) + " moved from " + source + " balance to wallet. Wallet balance "
                + money(user.Balance) + ".", null);
    }

    /** Sends the amount from the user's wallet to the payee's (CrUserName). */
    private Map<String, Object> transfer(StubServer.Request request, String tranType) {
        Store.User user = store.login(request.field("UserName"), request.field("Password"));
        if (user == null) {
            return StubServer.failure("Invalid User.");
        }
        Store.User payee = store.user(request.field("CrUserName"));
        if (payee == null) {
            return StubServer.failure("User does not exist.");
        }
        if (payee == user) {
            return StubServer.failure("You can not transfer to yourself.");
        }
        double amount = Store.amount(request.field("Amount"));
        if (amount < 0) {
            return StubServer.failure("Invalid Amount.");
        }
        if (amount > user.Balance) {
            return StubServer.failure("Insufficient balance.");
        }
        // The remarks go where a recharge shows its operator.
        String remarks = request.field("Remarks").isEmpty() ? tranType : request.field("Remarks");
        store.record(user, amount, false, tranType, payee.UserName, remarks, "Success");
        store.record(payee, amount, true, tranType, user.UserName, remarks, "Success");
        return StubServer.success(money(amount) + " sent to " + payee.fullName() + " (" + payee.UserName
                + "). Wallet balance " + money(user.Balance) + ".", null);
    }

    /**
     * Credits money added through the payment gateway. Request and Response are the gateway's
     * request and response as JSON: the wallet is credited only when the response says "success"
     * for this request's transaction and amount, and only once per transaction.
     */
    private Map<String, Object> topUp(StubServer.Request request) {
        Store.User user = store.login(request.field("UserName"), request.field("Password"));
        if (user == null) {
            return StubServer.failure("Invalid User.");
        }
        if (request.field("ApiUserName").isEmpty() || request.field("ApiPassword").isEmpty()) {
            return StubServer.failure("Invalid API User.");
        }
        double amount = Store.amount(request.field("Amount"));
        if (amount < 0) {
            return StubServer.failure("Invalid Amount.");
        }
        String txnId;
        boolean paid;
        try {
            JsonObject sent = new JsonParser().parse(request.field("Request")).getAsJsonObject();
            JsonObject got = new JsonParser().parse(request.field("Response")).getAsJsonObject();
            txnId = sent.get("txnid").getAsString();
            paid = "success".equals(got.get("status").getAsString())
                    && txnId.equals(got.get("txnid").getAsString())
                    && Store.amount(got.get("amount").getAsString()) == amount;
        } catch (RuntimeException e) {
            return StubServer.failure("Invalid payment details.");
        }
        if (creditedPayments.contains(txnId)) {
            return StubServer.failure("Payment " + txnId + " is already credited.");
        }
        if (!paid) {
            Store.Txn txn = store.record(user, amount, true, "Add Money", txnId, "Payment Gateway", "Failure");
            return withData(StubServer.failure("Payment not received. The wallet is not credited."), txn);
        }
        creditedPayments.add(txnId);
        Store.Txn txn = store.record(user, amount, true, "Add Money", txnId, "Payment Gateway", "Success");
        return withData(StubServer.success(money(amount) + " added to wallet. Wallet balance " + money(user.Balance) + ".", null), txn);
    }

    private static Map<String, Object> withData(Map<String, Object> answer, Store.Txn txn) {
        answer.put("Data", rows(txn));
        return answer;
    }

    /** The movement as a row of the recharge history. */
    private static List<Map<String, String>> rows(Store.Txn txn) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("Id", String.valueOf(txn.Id));
        row.put("Amount", money(txn.Amount));
        row.put("RechargeDate", Store.iso(txn.When));
        row.put("Number", txn.Number);
        row.put("Status", txn.Status);
        row.put("OPTID", txn.Number);
        row.put("Operator", txn.Operator);
        return Collections.singletonList(row);
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }
}
