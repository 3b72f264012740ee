/*
 * Data of the add-beneficiary reply as Gson reads it: the RG code and the beneficiary id, both
 * kept as text.
 */
package com.zalleRex.money_transfer_yesbank.pojo.benadd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YesAddBenData {

    @SerializedName("RGCode")
    @Expose
    private String RGCode;
    @SerializedName("Beneid")
    @Expose
    private String Beneid;

    public String getRGCode() {
        return RGCode;
    }

    public String getBeneid() {
        return Beneid;
    }
}
