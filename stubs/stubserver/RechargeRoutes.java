/*
 * Stand-in server: the operator list of each service and the recharge and bill payment calls
 * (mobile, DTH, data card recharges; postpaid, insurance, electricity, gas, broadband, landline
 * bills), which debit the wallet.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

class RechargeRoutes {

    /** Service ids paid through /Recharge/GetAllRecharge; the others are bills. */
    static final List<String> RECHARGE_SERVICES = Arrays.asList("1", "2", "3");

    private final Store store;

    RechargeRoutes(final StubServer server) {
        store = server.store;

        server.route("/operatorServices/GetOperatorName", request -> {
            List<Store.Operator> operators = store.Operators.get(request.field("ServiceId"));
            if (operators == null) {
                Map<String, Object> answer = StubServer.failure("Invalid Service.");
                answer.put("Data", new ArrayList<>());
                return answer;
            }
            return StubServer.success("", operators);
        });

        server.route("/Recharge/GetAllRecharge", request -> pay(request.field("UserName"), request.field("Password"),
                request.field("MobileNumber"), request.field("OPTID"), request.field("Amount"), true));

        server.route("/Recharge/GetUtilityBillPay", request -> pay(request.field("UserName"), request.field("Password"),
                request.field("Number"), request.field("OperatorCode"), request.field("Amount"), false));
    }

    /** Debits the wallet for a recharge or a bill of the operator, or refuses it. */
    private Map<String, Object> pay(String userName, String password, String number, String opCode, String amountText, boolean recharge) {
        Store.User user = store.login(userName, password);
        if (user == null) {
            return StubServer.failure("Invalid User.");
        }
        Store.Operator operator = operator(opCode, recharge);
        if (operator == null) {
            return StubServer.failure("Invalid Operator.");
        }
        if (number.isEmpty()) {
            return StubServer.failure("Invalid Number.");
        }
        double amount = Store.amount(amountText);
        if (amount < 0) {
            return StubServer.failure("Invalid Amount.");
        }
        if (amount > user.Balance) {
            return StubServer.failure("Insufficient Balance.");
        }
        String tranType = recharge ? "Recharge" : "Bill Payment";
        Store.Txn txn = store.record(user, amount, false, tranType, number, operator.OperatorName, "Success");
        return StubServer.success("", tranType + " of Rs " + amountText + " for " + number + " (" + operator.OperatorName
                + ") is successful. Transaction Id " + txn.Id + ".");
    }

    /** The operator with this code among the recharge services or among the bill services. */
    private Store.Operator operator(String opCode, boolean recharge) {
        for (Map.Entry<String, List<Store.Operator>> service : store.Operators.entrySet()) {
            if (RECHARGE_SERVICES.contains(service.getKey()) == recharge) {
                for (Store.Operator operator : service.getValue()) {
                    if (operator.OurCode.equalsIgnoreCase(opCode)) {
                        return operator;
                    }
                }
            }
        }
        return null;
    }
}
