package com.zalleRex.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the branch-name look-up: the bank's branches in one city, each with its IFSC.
 */
public class BankBranchByCityList {

    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;
    @SerializedName("Data")
    @Expose
    private List<BankBranchData> Data;

    public String getStatus() {
        return Status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public List<BankBranchData> getData() {
        return Data;
    }
}
