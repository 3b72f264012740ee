/*
 * One recharge history entry. Gson fills all seven fields as strings, so the id, amount and date
 * arrive unparsed, and a missing key leaves its field null.
 */
package com.zalleRex.pojo.recharge_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("RechargeDate")
    @Expose
    private String rechargeDate;
    @SerializedName("Number")
    @Expose
    private String number;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("OPTID")
    @Expose
    private String oPTID;
    @SerializedName("Operator")
    @Expose
    private String operator;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getRechargeDate() {
        return rechargeDate;
    }

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The getter is named after the JSON key, not after the field.
     */
    public String getOPTID() {
        return oPTID;
    }

    public String getOperator() {
        return operator;
    }
}
