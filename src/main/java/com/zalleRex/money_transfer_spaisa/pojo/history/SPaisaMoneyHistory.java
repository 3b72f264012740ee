/*
 * Top level of the transfer-history reply as Gson reads it: Status and Remarks are text, and Data
 * wraps the list of TransDetail entries. Data stays null when the reply has no Data key.
 */
package com.zalleRex.money_transfer_spaisa.pojo.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SPaisaMoneyHistory {

    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;
    @SerializedName("Data")
    @Expose
    private SPaisaMoneyHistoryData Data;

    public String getStatus() {
        return Status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public SPaisaMoneyHistoryData getData() {
        return Data;
    }
}
