/*
 * Gson reads only the OTCRef key of the reply's Data object into this class and drops every other
 * key.
 */
package com.zalleRex.money_transfer_spaisa.add_beneficary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddBeneficaryData {

    @SerializedName("OTCRef")
    @Expose
    private String OTCRef;

    public String getOTCRef() {
        return OTCRef;
    }
}
