/*
 * One dispute entry with seven string fields taken from the reply's keys. Dates stay unparsed
 * text, and any key the server leaves out makes its getter return null.
 */
package com.zalleRex.pojo.dispute_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * The transaction id is held as text, not as a number.
     */
    @SerializedName("TransId")
    @Expose
    private String transId;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Read from the key "Response", which the reply carries alongside "Message".
     */
    @SerializedName("Response")
    @Expose
    private String response;
    @SerializedName("ResponseDate")
    @Expose
    private String responseDate;
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("UserType")
    @Expose
    private String userType;

    public String getTransId() {
        return transId;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getResponse() {
        return response;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public String getDate() {
        return date;
    }

    public String getUserType() {
        return userType;
    }
}
