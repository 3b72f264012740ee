/*
 * Top-level shape of a login reply: a message, an integer status code and a nested
 * LoginResponse_Data under "Data". Gson fills each field only from the exact capitalized key named
 * in its @SerializedName. Any missing key leaves its field null.
 */
package com.zalleRex.moneytransfer_money_art.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse_MoneyArt {
    @SerializedName("Message")
    @Expose
    private String Message;
    @SerializedName("Data")
    @Expose
    private LoginResponse_Data Data;
    /**
     * StatusCode is an Integer here but a String in MoneyResponse, so code that checks both kinds
     * of reply must compare them differently.
     */
    @SerializedName("StatusCode")
    @Expose
    private Integer StatusCode;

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
     * @param Data
     */
    public void setData(LoginResponse_Data Data) {
        this.Data = Data;
    }

    /**
     * @return The Data
     */
    public LoginResponse_Data getData() {
        return Data;
    }

    /**
     * @param StatusCode
     */
    public void setStatusCode(Integer StatusCode) {
        this.StatusCode = StatusCode;
    }

    /**
     * @return The StatusCode
     */
    public Integer getStatusCode() {
        return StatusCode;
    }
}
