/*
 * Gson fills both fields from the JSON keys named in @SerializedName, so a key missing from the
 * reply leaves its field null, and its getter then returns null.
 */
package com.zalleRex.moneytransfer_money_art.pojo.add_cutomer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Remitter registration reply. StatusCode is a String here ("1" means success).
 */
public class MoneyEzAddCustomer {

    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("StatusCode")
    @Expose
    private String StatusCode;

    public String getMessage() {
        return Message;
    }

    public String getStatusCode() {
        return StatusCode;
    }
}
