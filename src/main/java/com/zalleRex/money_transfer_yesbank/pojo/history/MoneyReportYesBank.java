/*
 * Top level of the transaction report as Gson reads it: Status plus the list of transfer rows. Any
 * other key in the reply is dropped.
 */
package com.zalleRex.money_transfer_yesbank.pojo.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoneyReportYesBank {

    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("Data")
    @Expose
    private List<MoneyReportYesBankData> Data;

    public String getStatus() {
        return Status;
    }

    public List<MoneyReportYesBankData> getData() {
        return Data;
    }
}
