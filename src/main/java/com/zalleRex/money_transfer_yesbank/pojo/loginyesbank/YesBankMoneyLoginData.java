/*
 * Gson maps the sender look-up Data object field by field from upper-case keys. The sender details
 * are plain strings, and the beneficiaries are a list of BENEFICIARYDATum that stays null when its
 * key is absent.
 */
package com.zalleRex.money_transfer_yesbank.pojo.loginyesbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The sender (names, limits) and the sender's beneficiaries.
 */
public class YesBankMoneyLoginData {

    @SerializedName("SENDERALTMOBILENO")
    @Expose
    private String SENDERALTMOBILENO;
    /**
     * Gson matches this annotation to the reply key character for character, so the name must stay
     * exactly as it is.
     */
    @SerializedName("SEDNERFNAME")
    @Expose
    private String SEDNERFNAME;
    @SerializedName("SENDERLNAME")
    @Expose
    private String SENDERLNAME;
    @SerializedName("SENDERTITLE")
    @Expose
    private String SENDERTITLE;
    /**
     * Both balances are text and must be parsed before a transfer amount can be compared against
     * them.
     */
    @SerializedName("SENDERMONTHLYBAL")
    @Expose
    private String SENDERMONTHLYBAL;
    @SerializedName("SENDERAVAILBAL")
    @Expose
    private String SENDERAVAILBAL;
    @SerializedName("BENEFICIARYDATA")
    @Expose
    private List<BENEFICIARYDATum> BENEFICIARYDATA;

    public String getSENDERALTMOBILENO() {
        return SENDERALTMOBILENO;
    }

    public String getSEDNERFNAME() {
        return SEDNERFNAME;
    }

    public String getSENDERLNAME() {
        return SENDERLNAME;
    }

    public String getSENDERTITLE() {
        return SENDERTITLE;
    }

    public String getSENDERMONTHLYBAL() {
        return SENDERMONTHLYBAL;
    }

    public String getSENDERAVAILBAL() {
        return SENDERAVAILBAL;
    }

    public List<BENEFICIARYDATum> getBENEFICIARYDATA() {
        return BENEFICIARYDATA;
    }
}
