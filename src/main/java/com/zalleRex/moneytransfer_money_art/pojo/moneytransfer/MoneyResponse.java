/*
 * Holds the reply to a transfer: a message, an integer status, an integer transaction reference
 * and a status code. Gson reads each one from the key named in its @SerializedName.
 */
package com.zalleRex.moneytransfer_money_art.pojo.moneytransfer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoneyResponse {

    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("Status")
    @Expose
    private Integer Status;
    /**
     * TransactionRef is an Integer, so a JSON number above 2147483647 cannot be read into it, and
     * parsing of the whole reply stops with an exception.
     */
    @SerializedName("TransactionRef")
    @Expose
    private Integer TransactionRef;
    /**
     * StatusCode is a String and package-private, unlike the three private fields above. Compare
     * it with equals rather than ==, and expect null when the key is absent.
     */
    @SerializedName("StatusCode")
    @Expose
    String StatusCode;

    public String getStatusCode() {
        return StatusCode;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    /**
     * @param Status
     */
    public void setStatus(Integer Status) {
        this.Status = Status;
    }

    /**
     * @return The Status
     */
    public Integer getStatus() {
        return Status;
    }

    /**
     * @param Message
     */
    public void setMessage(String Message) {
        this.Message = Message;
    }

    /**
     * @return The Message
     */
    public String getMessage() {
        return Message;
    }

    /**
     * @param TransactionRef
     */
    public void setTransactionRef(Integer TransactionRef) {
        this.TransactionRef = TransactionRef;
    }

    /**
     * @return The TransactionRef
     */
    public Integer getTransactionRef() {
        return TransactionRef;
    }
}
