/*
 * Stand-in server: the SPaisa money-transfer API (/MoneycbNew/..., RestServiceSPaisa). Agents
 * (the app's users) register senders by mobile with an OTP; each sender has beneficiaries with
 * codes and a history of transfers, which are paid from the agent's wallet. OTPs are keyed by the
 * OTCRef handed out with them; GetVerifyCustomerRegistration confirms a sender's registration or a
 * beneficiary's deletion, whichever that OTCRef was issued for. Also the bank, state, city and
 * branch look-ups and the master IFSC list, from the bank data in Store.
 *
 * A transfer is refused (nothing recorded) for an unknown sender or beneficiary, a bad amount, an
 * amount above the per-transaction cap or beyond the agent's wallet. One that passes goes to the
 * beneficiary's bank: when its IFSC names no branch in the bank data, the bank fails it (recorded
 * as FAILED, the wallet is not debited, and it can be re-initiated once, for the same amount, to
 * any of the sender's beneficiaries); otherwise it succeeds.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class SPaisaRoutes {

    /** The most a single transfer may carry. */
    static final int TRANSFER_CAP = 25000;

    static class Sender {
        String agent;
        String mobile;
        String fName;
        String lName;
        /** False until the registration OTP is confirmed. */
        boolean registered;
        final Map<String, Beneficiary> beneficiaries = new LinkedHashMap<>();
        final List<Transfer> transfers = new ArrayList<>();
    }

    static class Beneficiary {
        String code;
        String name;
        String accountNo;
        String ifsc;
        String type;
    }

    static class Transfer {
        String agentTransId;
        String mrTransId;
        String beneCode;
        String accountNo;
        int amount;
        String payType;
        /** SUCCESS or FAILED. */
        String status;
        boolean reinitiated;
        Date when;
    }

    /** What an OTCRef was issued for: a sender's registration, or a beneficiary's deletion. */
    static class Pending {
        Sender sender;
        /** Null for a registration. */
        String beneCode;
    }

    /** Senders by agent user name (lower case) and mobile. */
    final Map<String, Sender> senders = new LinkedHashMap<>();
    final Map<String, Pending> pending = new LinkedHashMap<>();
    private int transferCount;

    private final StubServer server;
    private final Store store;

    SPaisaRoutes(final StubServer server) {
        this.server = server;
        this.store = server.store;

        server.route("/MoneycbNew/GetLogin", request -> {
            Store.User agent = agent(request, "UserName");
            Sender sender = agent == null ? null : senders.get(key(agent, request.field("MobileNo")));
            Map<String, Object> answer;
            if (agent == null) {
                answer = StubServer.failure("Invalid User.");
                answer.put("ResponseStatus", "0");
            } else if (!request.field("MobileNo").matches("\\d{10}")) {
                answer = StubServer.failure("Enter a valid 10 digit mobile number.");
                answer.put("ResponseStatus", "0");
            } else if (sender == null || !sender.registered) {
                answer = StubServer.failure("Sender not registered. Please register the sender.");
                answer.put("ResponseStatus", "2");
            } else {
                answer = StubServer.answer("Success", "Sender " + sender.fName + " " + sender.lName);
                answer.put("ResponseStatus", "1");
            }
            List<Map<String, String>> list = new ArrayList<>();
            if (sender != null && sender.registered) {
                for (Beneficiary b : sender.beneficiaries.values()) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("BeneficiaryName", b.name);
                    row.put("AccountNumber", b.accountNo);
                    row.put("BeneficiaryCode", b.code);
                    row.put("IFSC", b.ifsc);
                    row.put("AccountType", b.type);
                    list.add(row);
                }
            }
            answer.put("Data", Collections.singletonMap("Beneficiary", list));
            return answer;
        });

        server.route("/MoneycbNew/GetCustomerRegistration", request -> {
            Store.User agent = agent(request, "UserName");
            String mobile = request.field("MobileNo");
            if (agent == null) {
                return StubServer.failure("Invalid User.");
            }
            if (!mobile.matches("\\d{10}")) {
                return StubServer.failure("Enter a valid 10 digit mobile number.");
            }
            if (request.field("FName").isEmpty() || request.field("LName").isEmpty()) {
                return StubServer.failure("First and last name are required.");
            }
            Sender sender = senders.get(key(agent, mobile));
            if (sender != null && sender.registered) {
                return StubServer.failure("Sender " + mobile + " is already registered.");
            }
            final Sender replaced = sender;
            pending.values().removeIf(p -> p.sender == replaced);
            sender = new Sender();
            sender.agent = agent.UserName;
            sender.mobile = mobile;
            sender.fName = request.field("FName");
            sender.lName = request.field("LName");
            senders.put(key(agent, mobile), sender);
            return otpSent(sender, null);
        });

        server.route("/MoneycbNew/GetVerifyCustomerRegistration", request -> {
            Store.User agent = agent(request, "UserName");
            Pending p = pending(agent, request.field("OTCRef"), request.field("MobileNo"));
            if (agent == null) {
                return StubServer.failure("Invalid User.");
            }
            if (p == null) {
                return StubServer.failure("Invalid or expired OTC reference.");
            }
            if (!server.checkOtp(request.field("OTCRef"), request.field("OTC"))) {
                return StubServer.failure("Invalid OTP. Please try again.");
            }
            pending.remove(request.field("OTCRef"));
            if (p.beneCode == null) {
                p.sender.registered = true;
                return StubServer.answer("Success", "Sender " + p.sender.mobile + " registered successfully.");
            }
            Beneficiary removed = p.sender.beneficiaries.remove(p.beneCode);
            return removed == null ? StubServer.failure("Beneficiary not found.")
                    : StubServer.answer("Success", "Beneficiary " + removed.name + " deleted successfully.");
        });

        server.route("/MoneycbNew/GetResendOTC", request -> {
            Store.User agent = agent(request, "UserName");
            Pending p = pending(agent, request.field("OTCRef"), request.field("SenderMobileNo"));
            if (agent == null) {
                return StubServer.failure("Invalid User.");
            }
            if (p == null) {
                return StubServer.failure("Invalid or expired OTC reference.");
            }
            server.sendOtp(request.field("OTCRef"));
            return StubServer.answer("Success", "OTP resent to " + p.sender.mobile + ".");
        });

        server.route("/MoneycbNew/GetAddNewBeneficiary", request -> {
            Store.User agent = agent(request, "UserName");
            Sender sender = sender(agent, request.field("SenderMobileNo"));
            String accountNo = request.field("AccountNo");
            String ifsc = request.field("IFSC").toUpperCase();
            String refusal = agent == null ? "Invalid User." : sender == null ? "Sender not registered."
                    : request.field("Name").isEmpty() ? "Beneficiary name is required."
                    : !accountNo.matches("\\d{9,18}") ? "Enter a valid account number (9 to 18 digits)."
                    : !ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}") ? "Invalid IFSC code " + ifsc + "." : null;
            if (refusal != null) {
                return StubServer.failure(refusal);
            }
            for (Beneficiary b : sender.beneficiaries.values()) {
                if (b.accountNo.equals(accountNo) && b.ifsc.equals(ifsc)) {
                    return StubServer.failure("Beneficiary with account " + accountNo + " already exists.");
                }
            }
            Beneficiary b = new Beneficiary();
            b.code = "B" + server.randomDigits(6);
            b.name = request.field("Name");
            b.accountNo = accountNo;
            b.ifsc = ifsc;
            b.type = request.field("BeneType").isEmpty() ? "IMPS" : request.field("BeneType");
            sender.beneficiaries.put(b.code, b);
            return StubServer.answer("Success", "Beneficiary " + b.name + " added successfully.");
        });

        server.route("/MoneycbNew/GetBeneficiaryDelete", request -> {
            Store.User agent = agent(request, "UserName");
            Sender sender = sender(agent, request.field("SenderMobileNo"));
            Beneficiary b = sender == null ? null : sender.beneficiaries.get(request.field("BeneCode"));
            if (agent == null) {
                return StubServer.failure("Invalid User.");
            }
            if (b == null) {
                return StubServer.failure(sender == null ? "Sender not registered." : "Beneficiary not found.");
            }
            return otpSent(sender, b.code);
        });

        server.route("/MoneycbNew/GetValidateBeneficiary", request -> {
            Store.User agent = agent(request, "userName");
            Sender sender = sender(agent, request.field("SenderMobileNo"));
            Beneficiary b = sender == null ? null : sender.beneficiaries.get(request.field("BeneCode"));
            if (agent == null) {
                return StubServer.failure("Invalid User.");
            }
            if (b == null) {
                return StubServer.failure(sender == null ? "Sender not registered." : "Beneficiary not found.");
            }
            Object[] branch = branch(b.ifsc);
            if (branch == null) {
                return StubServer.failure("Validation failed: IFSC " + b.ifsc + " not found.");
            }
            return StubServer.answer("Success", "Account " + b.accountNo + " of " + b.name + " is valid at "
                    + ((Store.Bank) branch[0]).BankName + ", " + ((Store.Branch) branch[1]).Branch + ".");
        });

        server.route("/MoneycbNew/GetMoneyTransfers", request -> {
            Store.User agent = agent(request, "UserName");
            Sender sender = sender(agent, request.field("SenderMobileNo"));
            return transfer(agent, sender, request.field("BeneCode"), request.field("IFSC"),
                    request.field("Amount"), request.field("PayType"), null);
        });

        server.route("/MoneycbNew/GetREINITIALIZETRANSACTION", request -> {
            Store.User agent = agent(request, "UserName");
            Sender sender = sender(agent, request.field("MobileNo"));
            Transfer failed = null;
            for (int i = 0; sender != null && i < sender.transfers.size(); i++) {
                if (sender.transfers.get(i).agentTransId.equals(request.field("TranId"))) {
                    failed = sender.transfers.get(i);
                }
            }
            if (agent != null && sender != null && (failed == null || !"FAILED".equals(failed.status) || failed.reinitiated)) {
                return StubServer.failure(failed == null ? "Transaction " + request.field("TranId") + " not found."
                        : "Only a failed transaction can be re-initiated, once.");
            }
            if (failed != null && Store.amount(request.field("Amount")) != failed.amount) {
                return StubServer.failure("The amount must be that of the failed transaction, Rs " + failed.amount + ".");
            }
            return transfer(agent, sender, request.field("BeneCode"), request.field("IFSC"),
                    request.field("Amount"), request.field("RoutingType"), failed);
        });

        server.route("/MoneycbNew/GETSenderHistory", request -> {
            Store.User agent = agent(request, "UserName");
            Sender sender = sender(agent, request.field("MobileNo"));
            if (sender == null) {
                return StubServer.failure(agent == null ? "Invalid User." : "Sender not registered.");
            }
            List<Map<String, String>> rows = new ArrayList<>();
            for (Transfer t : sender.transfers) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("Amount", String.valueOf(t.amount));
                row.put("TransDateTime", new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(t.when));
                row.put("MrTransId", t.mrTransId);
                row.put("Status", t.status);
                row.put("BenefAccNo", t.accountNo);
                row.put("Reinitiate", t.reinitiated ? "TRUE" : "FALSE");
                row.put("AgentTransId", t.agentTransId);
                rows.add(0, row);
            }
            return StubServer.success("", Collections.singletonMap("TransDetails", rows));
        });

        server.route("/MoneycbNew/GetBankNameList", request -> {
            if (store.user(request.field("username")) == null) {
                return StubServer.failure("Invalid User.");
            }
            List<Map<String, String>> banks = new ArrayList<>();
            for (Store.Bank bank : store.Banks) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("Id", bank.Id);
                row.put("BankName", bank.BankName);
                banks.add(row);
            }
            return StubServer.success("", banks);
        });

        server.route("/MoneycbNew/GetBranchStates", request -> branches(request.field("bankid"), null, null));
        server.route("/MoneycbNew/GetBranchCity", request -> branches(request.field("bankid"), request.field("state"), null));
        server.route("/MoneycbNew/GetBranchName", request -> branches(request.field("bankid"), null, request.field("city")));

        server.route("/MoneycbNew/GetMasteBankNameList", request -> {
            if (agent(request, "userName") == null) {
                return StubServer.failure("Invalid User.");
            }
            return StubServer.success("", store.masterIfsc());
        });
    }

    private Store.User agent(StubServer.Request request, String userField) {
        return store.login(request.field(userField), request.field("Password"));
    }

    private static String key(Store.User agent, String mobile) {
        return agent.UserName.toLowerCase() + "/" + mobile;
    }

    /** The agent's registered sender with this mobile, or null. */
    private Sender sender(Store.User agent, String mobile) {
        Sender sender = agent == null ? null : senders.get(key(agent, mobile));
        return sender != null && sender.registered ? sender : null;
    }

    /** The pending confirmation of this OTCRef, if it was issued to this agent for this mobile. */
    private Pending pending(Store.User agent, String otcRef, String mobile) {
        Pending p = pending.get(otcRef);
        return agent != null && p != null && p.sender.agent.equals(agent.UserName) && p.sender.mobile.equals(mobile) ? p : null;
    }

    /** Issues an OTCRef for the registration (beneCode null) or deletion, and sends its OTP. */
    private Map<String, Object> otpSent(Sender sender, String beneCode) {
        String otcRef = "OTC" + server.randomDigits(9);
        Pending p = new Pending();
        p.sender = sender;
        p.beneCode = beneCode;
        pending.put(otcRef, p);
        server.sendOtp(otcRef);
        return StubServer.success("OTP sent to " + sender.mobile + ".", Collections.singletonMap("OTCRef", otcRef));
    }

    /** The bank and branch whose IFSC this is, or null. */
    private Object[] branch(String ifsc) {
        for (Store.Bank bank : store.Banks) {
            for (Store.Branch branch : bank.Branches) {
                if (branch.IFSC.equalsIgnoreCase(ifsc)) {
                    return new Object[]{bank, branch};
                }
            }
        }
        return null;
    }

    /**
     * The bank's branch states (state and city null), cities of a state, or branches of a city
     * with their IFSC.
     */
    private Map<String, Object> branches(String bankId, String state, String city) {
        for (Store.Bank bank : store.Banks) {
            if (!bank.Id.equals(bankId)) {
                continue;
            }
            Set<Object> data = new LinkedHashSet<>();
            for (Store.Branch branch : bank.Branches) {
                if (city != null && branch.City.equalsIgnoreCase(city)) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("BranchName", branch.Branch);
                    row.put("IFSC", branch.IFSC);
                    data.add(row);
                } else if (state != null && branch.State.equalsIgnoreCase(state)) {
                    data.add(branch.City);
                } else if (state == null && city == null) {
                    data.add(branch.State);
                }
            }
            return StubServer.success("", new ArrayList<>(data));
        }
        return StubServer.failure("Unknown bank " + bankId + ".");
    }

    /**
     * Pays the beneficiary from the agent's wallet, or refuses. A transfer the bank fails is
     * recorded as FAILED without a debit. A re-initiation names the failed transfer it retries.
     */
    private Map<String, Object> transfer(Store.User agent, Sender sender, String beneCode, String ifsc,
                                         String amountText, String payType, Transfer retried) {
        Beneficiary b = sender == null ? null : sender.beneficiaries.get(beneCode);
        double amount = Store.amount(amountText);
        String refusal = agent == null ? "Invalid User." : sender == null ? "Sender not registered."
                : b == null || !b.ifsc.equalsIgnoreCase(ifsc) ? "Beneficiary not found."
                : !"IMPS".equals(payType) && !"NEFT".equals(payType) ? "Invalid transfer type " + payType + "."
                : amount < 1 || amount != Math.floor(amount) ? "Enter a valid amount."
                : amount > TRANSFER_CAP ? "Amount exceeds the per-transaction limit of Rs " + TRANSFER_CAP + "."
                : amount > agent.Balance ? String.format(Locale.ROOT, "Insufficient balance in your wallet (Rs %.2f).", agent.Balance) : null;
        if (refusal != null) {
            return StubServer.failure(refusal);
        }
        Transfer t = new Transfer();
        t.agentTransId = "SP" + (100001 + transferCount++);
        t.mrTransId = server.randomDigits(12);
        t.beneCode = b.code;
        t.accountNo = b.accountNo;
        t.amount = (int) amount;
        t.payType = payType;
        t.when = new Date();
        t.status = branch(b.ifsc) == null ? "FAILED" : "SUCCESS";
        sender.transfers.add(t);
        store.record(agent, amount, false, "Money Transfer " + payType, b.accountNo, b.ifsc,
                "SUCCESS".equals(t.status) ? "Success" : "Failure");
        if (retried != null) {
            retried.reinitiated = true;
        }
        if ("FAILED".equals(t.status)) {
            return StubServer.failure("Transaction " + t.agentTransId + " failed: the beneficiary bank reports IFSC "
                    + b.ifsc + " not found. The amount was not debited.");
        }
        return StubServer.answer("Success", "Rs " + t.amount + " sent to " + b.name + " (A/c " + b.accountNo + ") by "
                + payType + ". Transaction " + t.agentTransId + ", bank ref " + t.mrTransId + ".");
    }
}
