/*
 * Gson fills one report row, taking each field from the upper-case key in its annotation, and
 * leaves a field null when its key is absent. Every value is text, so the amount and date need
 * parsing before any arithmetic or sorting.
 */
package com.zalleRex.money_transfer_yesbank.pojo.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One transfer of the transaction report.
 */
public class MoneyReportYesBankData {

    /**
     * The amount is text; a value such as "500" must be parsed before it can be compared or
     * totalled.
     */
    @SerializedName("TRANSFERAMOUNT")
    @Expose
    private String TRANSFERAMOUNT;
    @SerializedName("TRANSACTIONDATE")
    @Expose
    private String TRANSACTIONDATE;
    @SerializedName("BENEBANKNAME")
    @Expose
    private String BENEBANKNAME;
    @SerializedName("BENENAME")
    @Expose
    private String BENENAME;
    @SerializedName("BANKIFSCCODE")
    @Expose
    private String BANKIFSCCODE;
    @SerializedName("BANKACCOUNTNO")
    @Expose
    private String BANKACCOUNTNO;
    /**
     * TXNID is a third identifier, kept apart from both reference numbers below.
     */
    @SerializedName("TXNID")
    @Expose
    private String TXNID;
    @SerializedName("TRANSACTIONSTATUSMESSAGE")
    @Expose
    private String TRANSACTIONSTATUSMESSAGE;
    /**
     * The status and its message come from separate keys, and nothing in this class ties one to
     * the other.
     */
    @SerializedName("TRANSACTIONSTATUS")
    @Expose
    private String TRANSACTIONSTATUS;
    /**
     * The bank reference and the customer reference are distinct values and must not be swapped.
     */
    @SerializedName("BANKREFERENCENO")
    @Expose
    private String BANKREFERENCENO;
    @SerializedName("CUSTOMERREFERENCENO")
    @Expose
    private String CUSTOMERREFERENCENO;

    public String getTRANSFERAMOUNT() {
        return TRANSFERAMOUNT;
    }

    public String getTRANSACTIONDATE() {
        return TRANSACTIONDATE;
    }

    public String getBENEBANKNAME() {
        return BENEBANKNAME;
    }

    public String getBENENAME() {
        return BENENAME;
    }

    public String getBANKIFSCCODE() {
        return BANKIFSCCODE;
    }

    public String getBANKACCOUNTNO() {
        return BANKACCOUNTNO;
    }

    public String getTXNID() {
        return TXNID;
    }

    public String getTRANSACTIONSTATUSMESSAGE() {
        return TRANSACTIONSTATUSMESSAGE;
    }

    public String getTRANSACTIONSTATUS() {
        return TRANSACTIONSTATUS;
    }

    public String getBANKREFERENCENO() {
        return BANKREFERENCENO;
    }

    public String getCUSTOMERREFERENCENO() {
        return CUSTOMERREFERENCENO;
    }
}
