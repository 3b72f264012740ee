package com.zalleRex.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the bank-name list: the banks whose branches can be searched for an IFSC.
 */
public class BankList {

    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;
    @SerializedName("Data")
    @Expose
    private List<BankListData> Data;

    public String getStatus() {
        return Status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public List<BankListData> getData() {
        return Data;
    }
}
