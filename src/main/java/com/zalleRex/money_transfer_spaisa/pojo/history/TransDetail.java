/*
 * Gson fills each field from the key named in its annotation and leaves the field null when that
 * key is absent. Every value, the amount and date included, stays a String, so any sorting or
 * summing needs parsing first.
 */
package com.zalleRex.money_transfer_spaisa.pojo.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One transfer of the sender's history. Passed to the history screen as a Serializable extra.
 */
public class TransDetail implements Serializable {

    /**
     * Text, not a number: an amount such as "1500.00" must be parsed before any arithmetic.
     */
    @SerializedName("Amount")
    @Expose
    private String Amount;
    @SerializedName("TransDateTime")
    @Expose
    private String TransDateTime;
    @SerializedName("MrTransId")
    @Expose
    private String MrTransId;
    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("BenefAccNo")
    @Expose
    private String BenefAccNo;
    /**
     * Kept as the raw text the server sends; this class gives its values no meaning.
     */
    @SerializedName("Reinitiate")
    @Expose
    private String Reinitiate;
    @SerializedName("AgentTransId")
    @Expose
    private String AgentTransId;

    public String getAmount() {
        return Amount;
    }

    public String getTransDateTime() {
        return TransDateTime;
    }

    public String getMrTransId() {
        return MrTransId;
    }

    public String getStatus() {
        return Status;
    }

    public String getBenefAccNo() {
        return BenefAccNo;
    }

    public String getReinitiate() {
        return Reinitiate;
    }

    public String getAgentTransId() {
        return AgentTransId;
    }
}
