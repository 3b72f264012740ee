package com.zalleRex.money_transfer_yesbank.pojo.masterifsc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MasterIfscData {

    @SerializedName("BankName")
    @Expose
    private String BankName;
    @SerializedName("IfscCode")
    @Expose
    private String IfscCode;

    public String getIfscCode() {
        return IfscCode;
    }

    /**
     * The text the master IFSC drop-down shows and filters on; picking an entry puts its IFSC in
     * the IFSC field.
     */
    @Override
    public String toString() {
        return BankName;
    }
}
