/*
 * Gson fills one beneficiary of the sender look-up reply from upper-case keys: name, account
 * number, bank name, beneficiary id and IFSC. All are text, and a field stays null when its key is
 * missing.
 */
package com.zalleRex.money_transfer_yesbank.pojo.loginyesbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BENEFICIARYDATum {

    @SerializedName("BENENAME")
    @Expose
    private String BENENAME;
    @SerializedName("BANKACCOUNTNO")
    @Expose
    private String BANKACCOUNTNO;
    @SerializedName("BENEBANKNAME")
    @Expose
    private String BENEBANKNAME;
    /**
     * The beneficiary id is held apart from the account number.
     */
    @SerializedName("BENEID")
    @Expose
    private String BENEID;
    @SerializedName("BANKIFSCCODE")
    @Expose
    private String BANKIFSCCODE;

    public String getBENENAME() {
        return BENENAME;
    }

    public String getBANKACCOUNTNO() {
        return BANKACCOUNTNO;
    }

    public String getBENEBANKNAME() {
        return BENEBANKNAME;
    }

    public String getBENEID() {
        return BENEID;
    }

    public String getBANKIFSCCODE() {
        return BANKIFSCCODE;
    }
}
