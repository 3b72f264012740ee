/*
 * Reply of a money transfer as Gson reads it: only Status and Remarks are mapped, and any other
 * key in the reply is dropped.
 */
package com.zalleRex.money_transfer_spaisa.pojo.money_transfer_response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoneyTransferSPaisa {

    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;

    public String getStatus() {
        return Status;
    }

    public String getRemarks() {
        return Remarks;
    }
}
