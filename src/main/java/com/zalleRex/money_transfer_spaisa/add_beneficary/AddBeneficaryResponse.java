package com.zalleRex.money_transfer_spaisa.add_beneficary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the registration, add, delete and validate beneficiary calls. Data carries the OTC
 * reference that the OTP confirmation sends back.
 */
public class AddBeneficaryResponse {

    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;
    @SerializedName("Data")
    @Expose
    private AddBeneficaryData Data;

    public String getStatus() {
        return Status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public AddBeneficaryData getData() {
        return Data;
    }
}
