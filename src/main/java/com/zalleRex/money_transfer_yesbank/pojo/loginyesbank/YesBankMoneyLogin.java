package com.zalleRex.money_transfer_yesbank.pojo.loginyesbank;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sender look-up reply. ResponseCode "2" means the sender is not registered; "1" (with Status
 * "Success") means Data holds the sender and the beneficiaries.
 */
public class YesBankMoneyLogin {

    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;
    @SerializedName("ResponseCode")
    @Expose
    private String ResponseCode;
    @SerializedName("Data")
    @Expose
    private YesBankMoneyLoginData Data;

    public String getStatus() {
        return Status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getResponseCode() {
        return ResponseCode;
    }

    public YesBankMoneyLoginData getData() {
        return Data;
    }
}
