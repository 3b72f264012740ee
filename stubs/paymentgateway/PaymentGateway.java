/*
 * Stands in for the payment gateway that the app prepares for (merchant key, salt, success and
 * failure URLs, request hash in ApplicationConstant), which can't be had. It takes a payment
 * request and answers with the gateway's response for it: the transaction id, the amount and a
 * status of "success" or "failure". Whether a payment goes through is the Behaviour's to say; the
 * only one here, Unpaid, never takes the money. Test code may install another.
 */
package paymentgateway;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PaymentGateway {

    /** Says whether the payer pays the request. */
    public interface Behaviour {
        boolean pays(Map<String, String> request);
    }

    /** No payment goes through. */
    public static final class Unpaid implements Behaviour {
        @Override
        public boolean pays(Map<String, String> request) {
            return false;
        }
    }

    private static Behaviour behaviour = new Unpaid();
    private static long payments;

    private PaymentGateway() {
    }

    public static synchronized void use(Behaviour newBehaviour) {
        behaviour = newBehaviour;
    }

    /** The gateway's response to the request (fields key, txnid, amount, ...). */
    public static synchronized Map<String, String> pay(Map<String, String> request) {
        boolean paid = behaviour.pays(request);
        Map<String, String> response = new LinkedHashMap<>();
        response.put("txnid", request.get("txnid"));
        response.put("amount", request.get("amount"));
        response.put("status", paid ? "success" : "failure");
        response.put("paymentId", paid ? String.valueOf(++payments) : "");
        response.put("error_Message", paid ? "" : "Payment not completed");
        return response;
    }
}
