package com.zalleRex.money_transfer_spaisa.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sender look-up reply. ResponseStatus is a String here: "2" means the sender is not registered,
 * "1" (with Status "Success") means Data holds the sender's beneficiaries.
 */
public class SpaisaMoneyLogin {

    @SerializedName("ResponseStatus")
    @Expose
    private String ResponseStatus;
    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;
    @SerializedName("Data")
    @Expose
    private SpaisaMoneyLoginData Data;

    public String getResponseStatus() {
        return ResponseStatus;
    }

    public String getStatus() {
        return Status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public SpaisaMoneyLoginData getData() {
        return Data;
    }
}
