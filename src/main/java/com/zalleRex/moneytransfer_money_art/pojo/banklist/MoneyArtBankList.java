package com.zalleRex.moneytransfer_money_art.pojo.banklist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bank of the master IFSC list.
 */
public class MoneyArtBankList {

    @SerializedName("BankName")
    @Expose
    private String BankName;
    @SerializedName("IfscCode")
    @Expose
    private String IfscCode;

    public String getBankName() {
        return BankName;
    }

    public String getIfscCode() {
        return IfscCode;
    }

    /**
     * The text the bank spinner shows.
     */
    @Override
    public String toString() {
        return BankName;
    }
}
