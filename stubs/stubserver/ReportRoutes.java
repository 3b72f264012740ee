/*
 * Stand-in server: the wallet API's report calls (money history, complaints on a transaction,
 * wallet statement, dispute history). The rows come from the wallet movements in Store.Txns; the
 * disputes raised are kept here.
 */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class ReportRoutes {

    /** One complaint on a transaction, as the dispute history shows it. */
    static class Dispute {
        int TransId;
        String UserName;
        String Message;
        String Status = "Pending";
        String Response = "";
        Date ResponseDate;
        Date When = new Date();
    }

    final List<Dispute> disputes = new ArrayList<>();

    ReportRoutes(final StubServer server) {
        final Store store = server.store;

        // Every movement of the user in the range (MM/dd/yyyy, whole days), newest first.
        server.route("/UsersReports/GetTransactionmoneyReport", request -> {
            Store.User user = store.login(request.field("UserName"), request.field("Password"));
            if (user == null) {
                return StubServer.failure("Invalid User.");
            }
            Date[] range = range(request, "MM/dd/yyyy");
            if (range == null) {
                return StubServer.failure("Invalid date.");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Txn txn : store.Txns) {
                if (txn.UserName.equals(user.UserName) && within(txn.When, range)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("Id", String.valueOf(txn.Id));
                    row.put("Amount", txn.Amount);
                    row.put("RechargeDate", Store.iso(txn.When));
                    row.put("Number", txn.Number == null ? "" : txn.Number);
                    row.put("Status", txn.Status);
                    // The operator's reference; a failed movement has none.
                    row.put("OPTID", "Failure".equals(txn.Status) ? "" : String.format("OP%08d", txn.Id));
                    row.put("Operator", txn.Operator == null ? txn.TranType : txn.Operator);
                    rows.add(0, row);
                }
            }
            return StubServer.success(rows.size() + " transaction(s)", rows);
        });

        server.route("/UsersReports/GetDisputeRaised", request -> {
            Store.User user = store.login(request.field("UserName"), request.field("Password"));
            if (user == null) {
                return StubServer.failure("Invalid User.");
            }
            Store.Txn txn = null;
            for (Store.Txn each : store.Txns) {
                if (String.valueOf(each.Id).equals(request.field("TransId")) && each.UserName.equals(user.UserName)) {
                    txn = each;
                }
            }
            if (txn == null) {
                return StubServer.failure("No such transaction.");
            }
            for (Dispute each : disputes) {
                if (each.TransId == txn.Id) {
                    return StubServer.failure("A complaint on transaction " + txn.Id + " is already registered.");
                }
            }
            Dispute dispute = new Dispute();
            dispute.TransId = txn.Id;
            dispute.UserName = user.UserName;
            dispute.Message = "Complaint on " + txn.TranType + " of Rs " + txn.Amount
                    + (request.field("Number").isEmpty() ? "" : " to " + request.field("Number"));
            disputes.add(dispute);
            return StubServer.answer("Success", "Complaint on transaction " + txn.Id + " registered.");
        });

        // Credits and debits that moved the wallet in the range (yyyy/MM/dd), oldest first.
        server.route("/UsersReports/GetmoneyWalletReport", request -> {
            Store.User user = store.login(request.field("UserName"), request.field("Password"));
            if (user == null) {
                return StubServer.failure("Invalid User.");
            }
            Date[] range = range(request, "yyyy/MM/dd");
            if (range == null) {
                return StubServer.failure("Invalid date.");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Store.Txn txn : store.Txns) {
                if (txn.UserName.equals(user.UserName) && !"Failure".equals(txn.Status) && within(txn.When, range)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("Amount", txn.Amount);
                    row.put("Date", Store.iso(txn.When));
                    row.put("Type", txn.Type);
                    row.put("TranId", String.valueOf(txn.Id));
                    row.put("OldBal", txn.OldBal);
                    row.put("NewBal", txn.NewBal);
                    row.put("TranType", txn.TranType);
                    rows.add(row);
                }
            }
            return StubServer.success(rows.size() + " entries", rows);
        });

        // The user's disputes; empty dates (what the app sends) mean all of them.
        server.route("/RgUser/GetDisputeTransaction", request -> {
            Store.User user = store.login(request.field("UserName"), request.field("Password"));
            if (user == null) {
                return StubServer.failure("Invalid User.");
            }
            boolean all = request.field("FromDate").isEmpty() && request.field("ToDate").isEmpty();
            Date[] range = all ? null : range(request, "MM/dd/yyyy");
            if (!all && range == null) {
                return StubServer.failure("Invalid date.");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Dispute dispute : disputes) {
                if (dispute.UserName.equals(user.UserName) && (all || within(dispute.When, range))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("TransId", String.valueOf(dispute.TransId));
                    row.put("Message", dispute.Message);
                    row.put("Status", dispute.Status);
                    row.put("Response", dispute.Response);
                    row.put("ResponseDate", dispute.ResponseDate == null ? null : Store.iso(dispute.ResponseDate));
                    row.put("Date", Store.iso(dispute.When));
                    row.put("UserType", user.UserType);
                    rows.add(row);
                }
            }
            return StubServer.success(rows.size() + " dispute(s)", rows);
        });
    }

    /** FromDate's first moment and the moment after ToDate's day, or null when a date is not one. */
    private static Date[] range(StubServer.Request request, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            Calendar to = Calendar.getInstance();
            to.setTime(format.parse(request.field("ToDate")));
            to.add(Calendar.DAY_OF_MONTH, 1);
            return new Date[] {format.parse(request.field("FromDate")), to.getTime()};
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean within(Date when, Date[] range) {
        return !when.before(range[0]) && when.before(range[1]);
    }
}
