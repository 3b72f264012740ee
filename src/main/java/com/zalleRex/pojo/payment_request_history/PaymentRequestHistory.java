/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.zalleRex.pojo.payment_request_history;

public class PaymentRequestHistory {
}
