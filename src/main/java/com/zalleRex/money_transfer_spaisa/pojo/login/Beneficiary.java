/*
 * Gson fills each field from the JSON key in its annotation and leaves it null when that key is
 * missing. In that case toString also returns null for the spinner label. The fields are all text,
 * so nothing here checks the account number or IFSC format.
 */
package com.zalleRex.money_transfer_spaisa.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One beneficiary of the sender. Passed between screens as a Serializable extra.
 */
public class Beneficiary implements Serializable {

    @SerializedName("BeneficiaryName")
    @Expose
    private String BeneficiaryName;
    @SerializedName("AccountNumber")
    @Expose
    private String AccountNumber;
    @SerializedName("BeneficiaryCode")
    @Expose
    private String BeneficiaryCode;
    @SerializedName("IFSC")
    @Expose
    private String IFSC;
    @SerializedName("AccountType")
    @Expose
    private String AccountType;

    public String getBeneficiaryName() {
        return BeneficiaryName;
    }

    /**
     * Kept as text, so any leading zeros in the value are not lost.
     */
    public String getAccountNumber() {
        return AccountNumber;
    }

    public String getBeneficiaryCode() {
        return BeneficiaryCode;
    }

    public String getIFSC() {
        return IFSC;
    }

    public String getAccountType() {
        return AccountType;
    }

    /**
     * The text a spinner of beneficiaries shows.
     */
    @Override
    public String toString() {
        return BeneficiaryName;
    }
}
