/*
 * Recharge history reply: textual status and remarks plus the list of entries, each the Datum of
 * this package. The list is null when "Data" is absent.
 */
package com.zalleRex.pojo.recharge_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RechargeHistory {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("Data")
    @Expose
    private List<Datum> data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public List<Datum> getData() {
        return data;
    }
}
