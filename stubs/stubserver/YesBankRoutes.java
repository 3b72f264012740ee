/*
 * Stand-in server: the Yes Bank money transfer service behind RestServiceYesBank
 * (/moneyyesservice/..., /BankServices/GetMasteBankNameList) and the third-party IFSC look-up that
 * MoneyRegisterYesBank calls (listbranches/<bank>, getbank/<bank>/<branch>), both served from the
 * bank data of the Store.
 *
 * Senders are kept per agent with their monthly limit; beneficiaries get BENEIDs and count only
 * once confirmed by OTP. Every OTP confirms one pending request, kept under the RGCode handed out
 * for it (the OTP is sent under that RGCode). A transfer debits the agent's wallet at once; when
 * the beneficiary's bank (the IFSC's first four letters) is not in the bank data, the bank fails
 * it: it is kept as FAILED and its amount comes back to the wallet by the refund OTP.
 */
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Simulates the money-transfer back end in memory, with senders keyed by agent and mobile, their
 * beneficiaries, OTP-gated pending requests and transfers, and answers IFSC look-ups from the
 * Store bank data. Sender registration, beneficiary add or remove, and refund each create a
 * Pending under a fresh RGCode. sendOtp stores the OTP under that code, and the matching
 * confirmation route consumes both the OTP and the Pending. A transfer debits the agent's wallet
 * through store.record before its outcome is known. It fails only when bankOfIfsc finds no bank,
 * and such a transfer can be refunded once, through transactionrefund and then
 * transactionrefundconfirmation. All of this state is lost when the server stops, and
 * StubServer.handle holds the store lock around every route.
 */
class YesBankRoutes {

    /**
     * The limit is a fixed figure here. available() subtracts only this calendar month's SUCCESS
     * transfers, so a FAILED or REFUNDED transfer does not use it up. For example, 25000 less
     * 10000 sent this month leaves 15000.
     */
    static final double MONTHLY_LIMIT = 25000;

    static class Beneficiary {
        String id, name, account, ifsc, bank;
        boolean active;
    }

    static class Sender {
        String agent, mobile, fName, lName;
        boolean verified;
        final List<Beneficiary> beneficiaries = new ArrayList<>();
    }

    /** A request waiting for its OTP: SENDER, ADD or REMOVE (a beneficiary), REFUND. */
    static class Pending {
        String rgCode, kind, agent, mobile, beneId;
    }

    static class Transfer {
        String agent, mobile, crn, txnId, bankRef, status, message, beneName, account, ifsc, bank;
        Date when;
        double amount;
    }

    /** Senders by agent user name, then by mobile. */
    final Map<String, Map<String, Sender>> senders = new HashMap<>();
    /** Pending requests by RGCode, oldest first. */
    final Map<String, Pending> pending = new LinkedHashMap<>();
    final List<Transfer> transfers = new ArrayList<>();

    private final StubServer server;
    private final Store store;

    YesBankRoutes(final StubServer server) {
        this.server = server;
        this.store = server.store;

        server.route("/moneyyesservice/sendervalidate", request -> {
            Store.User agent = agent(request, "UserName");
            Sender sender = agent == null ? null : sender(agent, request.field("MobileNo"));
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, String>> list = new ArrayList<>();
            data.put("BENEFICIARYDATA", list);
            if (agent == null) {
                return login("Failure", "Invalid User.", "0", data);
            }
            if (sender == null) {
                return login("Failure", "Sender not registered", "2", data);
            }
            if (!sender.verified) {
                return login("Failure", "Customer not verified", "3", data);
            }
            data.put("SENDERALTMOBILENO", sender.mobile);
            data.put("SEDNERFNAME", sender.fName);
            data.put("SENDERLNAME", sender.lName);
            data.put("SENDERTITLE", "");
            data.put("SENDERMONTHLYBAL", money(MONTHLY_LIMIT));
            data.put("SENDERAVAILBAL", money(available(sender)));
            for (Beneficiary bene : sender.beneficiaries) {
                if (bene.active) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("BENENAME", bene.name);
                    row.put("BANKACCOUNTNO", bene.account);
                    row.put("BENEBANKNAME", bene.bank);
                    row.put("BENEID", bene.id);
                    row.put("BANKIFSCCODE", bene.ifsc);
                    list.add(row);
                }
            }
            return login("Success", "Sender found", "1", data);
        });

        server.route("/moneyyesservice/senderregistration", request -> {
            Store.User agent = agent(request, "UserName");
            String mobile = request.field("MobileNo");
            if (agent == null) {
                return StubServer.failure("Invalid User.");
            }
            if (!mobile.matches("\\d{10}")) {
                return StubServer.failure("Invalid mobile number");
            }
            if (request.field("FName").isEmpty() || request.field("LName").isEmpty()) {
                return StubServer.failure("Enter the sender's first and last name");
            }
            if (sender(agent, mobile) != null) {
                return StubServer.failure("Sender already registered");
            }
            String refused = refusedBeneficiary(request);
            if (refused != null) {
                return StubServer.failure(refused);
            }
            Sender sender = new Sender();
            sender.agent = agent.UserName;
            sender.mobile = mobile;
            sender.fName = request.field("FName");
            sender.lName = request.field("LName");
            senders.computeIfAbsent(agent.UserName, k -> new LinkedHashMap<>()).put(mobile, sender);
            Beneficiary bene = beneficiary(sender, request);
            return sent(newPending("SENDER", agent, mobile, bene.id), "OTP sent to " + mobile);
        });

        server.route("/moneyyesservice/resendotpforsenderregistration", request -> {
            Store.User agent = agent(request, "UserName");
            Sender sender = agent == null ? null : sender(agent, request.field("MobileNo"));
            if (sender == null) {
                return StubServer.failure(agent == null ? "Invalid User." : "Sender not registered");
            }
            if (sender.verified) {
                return StubServer.failure("Sender already verified");
            }
            Pending p = find("SENDER", agent, sender.mobile);
            if (p == null) {
                p = newPending("SENDER", agent, sender.mobile, sender.beneficiaries.get(0).id);
            }
            return sent(p, "OTP sent again to " + sender.mobile);
        });

        server.route("/moneyyesservice/Senderconfirmation", request -> {
            Store.User agent = agent(request, "UserName");
            Pending p = confirming(request, agent, "SENDER");
            if (p == null) {
                return StubServer.failure(agent == null ? "Invalid User." : "Invalid request");
            }
            if (!server.checkOtp(p.rgCode, request.field("OTP"))) {
                return StubServer.failure("Invalid OTP");
            }
            pending.remove(p.rgCode);
            Sender sender = sender(agent, p.mobile);
            sender.verified = true;
            bene(sender, p.beneId).active = true;
            return StubServer.answer("Success", "Sender verified successfully");
        });

        server.route("/moneyyesservice/recipientregistration", request -> {
            Store.User agent = agent(request, "UserName");
            Sender sender = agent == null ? null : sender(agent, request.field("MobileNo"));
            String refused = agent == null ? "Invalid User." : sender == null ? "Sender not registered"
                    : !sender.verified ? "Customer not verified" : refusedBeneficiary(request);
            if (refused != null) {
                return StubServer.failure(refused);
            }
            for (Beneficiary bene : sender.beneficiaries) {
                if (bene.active && bene.account.equals(request.field("BeneAccountno"))
                        && bene.ifsc.equalsIgnoreCase(request.field("IFSC"))) {
                    return StubServer.failure("Beneficiary already exists");
                }
            }
            Beneficiary bene = beneficiary(sender, request);
            return sent(newPending("ADD", agent, sender.mobile, bene.id), "OTP sent to " + sender.mobile);
        });

        // Asks for a removal; the beneficiary is named next, when its OTP is asked for.
        server.route("/moneyyesservice/recipientremove", request -> {
            Store.User agent = agent(request, "UserName");
            Sender sender = agent == null ? null : sender(agent, request.field("MobileNo"));
            if (sender == null || !sender.verified) {
                return StubServer.failure(agent == null ? "Invalid User." : "Sender not registered");
            }
            Pending p = newPending("REMOVE", agent, sender.mobile, null);
            return StubServer.success("Removal requested", codes(p));
        });

        // MobileNo is a BENEID (the removal names its beneficiary) or a sender mobile (resend).
        server.route("/moneyyesservice/resentrecipientotp", request -> {
            Store.User agent = agent(request, "UserName");
            if (agent == null) {
                return StubServer.failure("Invalid User.");
            }
            String number = request.field("MobileNo");
            Pending last = null;
            for (Pending p : pending.values()) {
                if (p.agent.equals(agent.UserName) && (p.kind.equals("ADD") || p.kind.equals("REMOVE"))) {
                    if (p.mobile.equals(number) && p.beneId != null) {
                        last = p;
                    } else if (p.beneId == null ? active(bene(sender(agent, p.mobile), number)) : p.beneId.equals(number)) {
                        p.beneId = number;
                        return sent(p, "OTP sent to " + p.mobile);
                    }
                }
            }
            return last != null ? sent(last, "OTP sent again to " + number)
                    : StubServer.failure("No beneficiary request is waiting for an OTP");
        });

        server.route("/moneyyesservice/recipientconfirmation", request -> {
            Store.User agent = agent(request, "UserName");
            Pending p = confirming(request, agent, "ADD");
            if (p == null) {
                p = confirming(request, agent, "REMOVE");
            }
            if (p == null) {
                return StubServer.failure(agent == null ? "Invalid User." : "Invalid request");
            }
            if (!server.checkOtp(p.rgCode, request.field("OTP"))) {
                return StubServer.failure("Invalid OTP");
            }
            pending.remove(p.rgCode);
            Sender sender = sender(agent, p.mobile);
            Beneficiary bene = bene(sender, p.beneId);
            if (p.kind.equals("REMOVE")) {
                sender.beneficiaries.remove(bene);
                return StubServer.answer("Success", "Beneficiary " + bene.name + " removed");
            }
            bene.active = true;
            return StubServer.answer("Success", "Beneficiary " + bene.name + " added");
        });

        server.route("/moneyyesservice/recipientverification", request -> {
            Store.User agent = agent(request, "userName");
            Sender sender = agent == null ? null : sender(agent, request.field("MobileNo"));
            Beneficiary bene = sender == null ? null : bene(sender, request.field("Beneid"));
            if (!active(bene)) {
                return StubServer.failure(agent == null ? "Invalid User." : "Unknown beneficiary");
            }
            if (!bene.account.equals(request.field("BeneAccountno")) || !bene.ifsc.equalsIgnoreCase(request.field("IFSC"))) {
                return StubServer.failure("Account details do not match the beneficiary");
            }
            if (store.bankOfIfsc(bene.ifsc) == null) {
                return StubServer.failure("Beneficiary bank not reachable (" + bene.ifsc + ")");
            }
            return StubServer.answer("Success", "Account verified: " + bene.name + ", " + bene.bank);
        });

        server.route("/moneyyesservice/Moneytransfer", request -> {
            Store.User agent = agent(request, "UserName");
            Sender sender = agent == null ? null : sender(agent, request.field("MobileNo"));
            Beneficiary bene = sender == null || !sender.verified ? null : bene(sender, request.field("BeneId"));
            double amount = Store.amount(request.field("Amount"));
            String type = request.field("PaymentType");
            String refused = agent == null ? "Invalid User." : !active(bene) ? "Unknown beneficiary"
                    : amount < 1 || amount != Math.floor(amount) ? "Enter a valid amount"
                    : !type.equals("IMPS") && !type.equals("NEFT") ? "Unknown payment type"
                    : amount > available(sender) ? "Amount exceeds the sender's remaining limit of Rs " + money(available(sender))
                    : amount > agent.Balance ? "Insufficient wallet balance" : null;
            if (refused != null) {
                return StubServer.failure(refused);
            }
            Transfer t = new Transfer();
            t.agent = agent.UserName;
            t.mobile = sender.mobile;
            t.when = new Date();
            t.amount = amount;
            t.beneName = bene.name;
            t.account = bene.account;
            t.ifsc = bene.ifsc;
            t.bank = bene.bank;
            t.crn = server.randomDigits(12);
            t.txnId = server.randomDigits(10);
            // The wallet is debited here whatever the bank outcome below. A FAILED transfer gets
            // its amount back only when the refund confirmation credits it and marks it REFUNDED.
            store.record(agent, amount, false, "Money Transfer", bene.account, bene.bank, "Success");
            transfers.add(t);
            if (store.bankOfIfsc(bene.ifsc) == null) {
                t.status = "FAILED";
                t.bankRef = "";
                t.message = "Beneficiary bank not reachable";
                return StubServer.failure("Transfer failed: beneficiary bank not reachable (" + bene.ifsc
                        + "). Claim the refund from the report.");
            }
            t.status = "SUCCESS";
            t.bankRef = server.randomDigits(12);
            t.message = "Transaction successful";
            return StubServer.answer("Success", "Rs " + money(amount) + " sent to " + bene.name + " by " + type
                    + ", bank ref " + t.bankRef);
        });

        server.route("/moneyyesservice/transactionreport", request -> {
            Store.User agent = agent(request, "UserName");
            Date from = date(request.field("Fromdate"));
            Date to = date(request.field("Todate"));
            String refused = agent == null ? "Invalid User."
                    : !mine(agent, request.field("MobileNo")) || from == null || to == null ? "Invalid request" : null;
            List<Map<String, String>> rows = new ArrayList<>();
            Map<String, Object> answer = StubServer.failure(refused == null ? "No transaction found" : refused);
            answer.put("Data", rows);
            if (refused != null) {
                return answer;
            }
            Calendar end = Calendar.getInstance();
            end.setTime(to);
            // end is the day after the To date, so transfers made at any time on the To day itself
            // fall inside the range.
            end.add(Calendar.DATE, 1);
            for (Transfer t : transfers) {
                if (t.agent.equals(agent.UserName) && !t.when.before(from) && t.when.before(end.getTime())) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("TRANSFERAMOUNT", money(t.amount));
                    row.put("TRANSACTIONDATE", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(t.when));
                    row.put("BENEBANKNAME", t.bank);
                    row.put("BENENAME", t.beneName);
                    row.put("BANKIFSCCODE", t.ifsc);
                    row.put("BANKACCOUNTNO", t.account);
                    row.put("TXNID", t.txnId);
                    row.put("TRANSACTIONSTATUSMESSAGE", t.message);
                    row.put("TRANSACTIONSTATUS", t.status);
                    row.put("BANKREFERENCENO", t.bankRef);
                    row.put("CUSTOMERREFERENCENO", t.crn);
                    rows.add(row);
                }
            }
            if (!rows.isEmpty()) {
                answer = StubServer.success("", rows);
            }
            return answer;
        });

        // The refund OTP goes to the agent (MobileNo is the agent's user name or mobile).
        server.route("/moneyyesservice/transactionrefund", request -> {
            Store.User agent = agent(request, "userName");
            if (agent == null || !mine(agent, request.field("MobileNo"))) {
                return StubServer.failure("Invalid User.");
            }
            for (Transfer t : transfers) {
                if (t.agent.equals(agent.UserName) && t.status.equals("FAILED")) {
                    return sent(newPending("REFUND", agent, agent.Mobile, null), "OTP sent to " + agent.Mobile);
                }
            }
            return StubServer.failure("No failed transaction to refund");
        });

        server.route("/moneyyesservice/transactionrefundconfirmation", request -> {
            Store.User agent = agent(request, "UserName");
            Pending p = agent == null ? null : pending.get(request.field("RGCode"));
            if (p == null || !p.kind.equals("REFUND") || !p.agent.equals(agent.UserName) || !mine(agent, request.field("MobileNo"))) {
                return StubServer.failure(agent == null ? "Invalid User." : "Invalid request");
            }
            if (!server.checkOtp(p.rgCode, request.field("OTP"))) {
                return StubServer.failure("Invalid OTP");
            }
            pending.remove(p.rgCode);
            for (Transfer t : transfers) {
                if (t.agent.equals(agent.UserName) && t.crn.equals(request.field("CUSTOMER_REFERENCE_NO"))) {
                    if (!t.status.equals("FAILED")) {
                        return StubServer.failure("Transaction " + t.txnId + " is not refundable");
                    }
                    // Amount must be the whole-rupee figure with no decimals: a 500.0 transfer
                    // matches "500" but not "500.00". Moneytransfer accepts only whole amounts, so
                    // the cast drops nothing.
                    if (!String.valueOf((long) t.amount).equals(request.field("Amount"))) {
                        return StubServer.failure("Amount does not match the transaction");
                    }
                    t.status = "REFUNDED";
                    t.message = "Refunded to wallet";
                    store.record(agent, t.amount, true, "Money Transfer Refund", t.account, t.bank, "Success");
                    return StubServer.answer("Success", "Rs " + money(t.amount) + " refunded to your wallet");
                }
            }
            return StubServer.failure("Unknown transaction");
        });

        server.route("/BankServices/GetMasteBankNameList", request -> {
            Map<String, Object> answer = StubServer.success("", store.masterIfsc());
            answer.put("Status", "SUCCESS");
            return answer;
        });

        // The third-party IFSC look-up: GET listbranches/<bank> and getbank/<bank>/<branch>.
        server.route("/listbranches/", request -> {
            Store.Bank bank = bank(part(request, 2));
            List<String> branches = new ArrayList<>();
            if (bank != null) {
                for (Store.Branch branch : bank.Branches) {
                    branches.add(branch.Branch);
                }
            }
            return lookup(bank != null, branches);
        });

        server.route("/getbank/", request -> {
            Store.Bank bank = bank(part(request, 2));
            Map<String, String> data = new LinkedHashMap<>();
            for (Store.Branch branch : bank == null ? new ArrayList<Store.Branch>() : bank.Branches) {
                if (branch.Branch.equalsIgnoreCase(part(request, 3))) {
                    data.put("BANK", bank.BankName);
                    data.put("BRANCH", branch.Branch);
                    data.put("CITY", branch.City);
                    data.put("STATE", branch.State);
                    data.put("IFSC", branch.IFSC);
                }
            }
            return lookup(!data.isEmpty(), data);
        });
    }

    private Store.User agent(StubServer.Request request, String nameField) {
        return store.login(request.field(nameField), request.field("Password"));
    }

    /** True when the number is the agent's own user name or mobile. */
    private static boolean mine(Store.User agent, String number) {
        return agent.UserName.equalsIgnoreCase(number) || agent.Mobile.equals(number);
    }

    private Sender sender(Store.User agent, String mobile) {
        Map<String, Sender> mine = senders.get(agent.UserName);
        return mine == null ? null : mine.get(mobile);
    }

    private static Beneficiary bene(Sender sender, String id) {
        for (Beneficiary bene : sender.beneficiaries) {
            if (bene.id.equals(id)) {
                return bene;
            }
        }
        return null;
    }

    private static boolean active(Beneficiary bene) {
        return bene != null && bene.active;
    }

    /** Why the beneficiary fields of the request are refused, or null. */
    private static String refusedBeneficiary(StubServer.Request request) {
        return request.field("BeneName").isEmpty() ? "Enter the beneficiary name"
                : !request.field("BeneAccountno").matches("\\d{6,20}") ? "Invalid account number"
                : !request.field("IFSC").toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}") ? "Invalid IFSC code" : null;
    }

    /** A new, not yet confirmed beneficiary of the sender from the request's fields. */
    private Beneficiary beneficiary(Sender sender, StubServer.Request request) {
        Beneficiary bene = new Beneficiary();
        bene.id = server.randomDigits(7);
        bene.name = request.field("BeneName");
        bene.account = request.field("BeneAccountno");
        bene.ifsc = request.field("IFSC").toUpperCase();
        Store.Bank bank = store.bankOfIfsc(bene.ifsc);
        // When the Store has no bank for the IFSC, the name falls back to the IFSC's first four
        // letters. Such a beneficiary can still be added and confirmed, but transfers to it fail
        // and recipientverification refuses it.
        bene.bank = bank == null ? bene.ifsc.substring(0, 4) : bank.BankName;
        sender.beneficiaries.add(bene);
        return bene;
    }

    private Store.Bank bank(String name) {
        for (Store.Bank bank : store.Banks) {
            if (bank.BankName.equalsIgnoreCase(name)) {
                return bank;
            }
        }
        return null;
    }

    /** The sender's limit left this month: the monthly limit less this month's successful transfers. */
    private double available(Sender sender) {
        String month = new SimpleDateFormat("yyyyMM").format(new Date());
        double left = MONTHLY_LIMIT;
        for (Transfer t : transfers) {
            if (t.agent.equals(sender.agent) && t.mobile.equals(sender.mobile) && t.status.equals("SUCCESS")
                    && new SimpleDateFormat("yyyyMM").format(t.when).equals(month)) {
                left -= t.amount;
            }
        }
        return left;
    }

    private Pending newPending(String kind, Store.User agent, String mobile, String beneId) {
        Pending p = new Pending();
        p.rgCode = "RG" + server.randomDigits(8);
        p.kind = kind;
        p.agent = agent.UserName;
        p.mobile = mobile;
        p.beneId = beneId;
        pending.put(p.rgCode, p);
        return p;
    }

    private Pending find(String kind, Store.User agent, String mobile) {
        for (Pending p : pending.values()) {
            if (p.kind.equals(kind) && p.agent.equals(agent.UserName) && p.mobile.equals(mobile)) {
                return p;
            }
        }
        return null;
    }

    /** The pending request of this kind that the confirmation names (RGCode, MobileNo, Beneid), or null. */
    private Pending confirming(StubServer.Request request, Store.User agent, String kind) {
        Pending p = agent == null ? null : pending.get(request.field("RGCode"));
        return p != null && p.kind.equals(kind) && p.agent.equals(agent.UserName) && p.mobile.equals(request.field("MobileNo"))
                && request.field("Beneid").equals(p.beneId) ? p : null;
    }

    /** Sends a new OTP for the pending request and answers with its codes. */
    private Map<String, Object> sent(Pending p, String remarks) {
        server.sendOtp(p.rgCode);
        return StubServer.success(remarks, codes(p));
    }

    private static Map<String, String> codes(Pending p) {
        Map<String, String> data = new LinkedHashMap<>();
        data.put("RGCode", p.rgCode);
        data.put("Beneid", p.beneId == null ? "" : p.beneId);
        return data;
    }

    private static Map<String, Object> login(String status, String remarks, String code, Map<String, Object> data) {
        Map<String, Object> answer = StubServer.answer(status, remarks);
        answer.put("ResponseCode", code);
        answer.put("Data", data);
        return answer;
    }

    private static Map<String, Object> lookup(boolean found, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", found ? "success" : "failed");
        answer.put("data", data);
        return answer;
    }

    /** The n-th part of the path (1 is the route's name), decoded. */
    private static String part(StubServer.Request request, int n) {
        String[] parts = request.path.split("/");
        try {
            return parts.length > n ? URLDecoder.decode(parts[n], StandardCharsets.UTF_8.name()) : "";
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A date as the app sends it (MM/dd/yyyy), or null. */
    private static Date date(String text) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String money(double amount) {
        return String.format(java.util.Locale.US, "%.2f", amount);
    }
}
