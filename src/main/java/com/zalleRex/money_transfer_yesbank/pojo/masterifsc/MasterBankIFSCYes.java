package com.zalleRex.money_transfer_yesbank.pojo.masterifsc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Master IFSC list reply; its success Status is "SUCCESS" (upper case).
 */
public class MasterBankIFSCYes {

    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("Data")
    @Expose
    private List<MasterIfscData> Data;

    public String getStatus() {
        return Status;
    }

    public List<MasterIfscData> getData() {
        return Data;
    }
}
