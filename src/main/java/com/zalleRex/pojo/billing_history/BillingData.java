/*
 * One billing history entry read by Gson. Every value, amounts and balances included, stays the
 * server's text, so no number or date format is checked here.
 */
package com.zalleRex.pojo.billing_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillingData {

    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("Type")
    @Expose
    private String type;
    @SerializedName("TranId")
    @Expose
    private String tranId;
    @SerializedName("NewBal")
    @Expose
    private String newBal;
    @SerializedName("OldBal")
    @Expose
    private String oldBal;
    /**
     * Kept apart from type, because the reply carries both a "Type" key and a "TranType" key.
     */
    @SerializedName("TranType")
    @Expose
    private String tranType;

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    /**
     * The transaction id is held as text, so leading zeros or letters survive unchanged.
     */
    public String getTranId() {
        return tranId;
    }

    public String getNewBal() {
        return newBal;
    }

    public String getOldBal() {
        return oldBal;
    }

    public String getTranType() {
        return tranType;
    }
}
