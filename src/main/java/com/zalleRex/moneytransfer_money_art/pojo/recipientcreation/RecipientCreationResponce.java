package com.zalleRex.moneytransfer_money_art.pojo.recipientcreation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the recipient add, verify and validate calls. StatusCode is an Integer here (1 means
 * success).
 */
public class RecipientCreationResponce {

    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("StatusCode")
    @Expose
    private Integer StatusCode;

    public String getMessage() {
        return Message;
    }

    public Integer getStatusCode() {
        return StatusCode;
    }
}
