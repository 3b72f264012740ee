package com.zalleRex.money_transfer_yesbank.pojo.benadd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the registration, beneficiary and refund calls. Data carries the codes that the OTP
 * confirmation sends back.
 */
public class YesAddBenResponse {

    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;
    @SerializedName("Data")
    @Expose
    private YesAddBenData Data;

    public String getStatus() {
        return Status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public YesAddBenData getData() {
        return Data;
    }
}
