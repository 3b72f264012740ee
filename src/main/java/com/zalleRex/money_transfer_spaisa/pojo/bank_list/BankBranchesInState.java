package com.zalleRex.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the branch-state look-up: the names of the states in which the bank has branches.
 */
public class BankBranchesInState {

    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;
    @SerializedName("Data")
    @Expose
    private List<String> Data;

    public String getStatus() {
        return Status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public List<String> getData() {
        return Data;
    }
}
