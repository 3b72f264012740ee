/*
 * Holds one branch from the branch-by-city reply as Gson reads it: toString gives the branch name
 * a pick list shows, and getIFSC gives that branch's code.
 */
package com.zalleRex.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankBranchData {

    @SerializedName("BranchName")
    @Expose
    private String BranchName;
    @SerializedName("IFSC")
    @Expose
    private String IFSC;

    public String getIFSC() {
        return IFSC;
    }

    /**
     * The text a pick list shows.
     */
    @Override
    public String toString() {
        return BranchName;
    }
}
