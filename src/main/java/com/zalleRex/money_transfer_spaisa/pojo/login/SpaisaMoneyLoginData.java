package com.zalleRex.money_transfer_spaisa.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpaisaMoneyLoginData {

    /**
     * Gson fills this with an ArrayList, which callers pass on as a Serializable extra.
     */
    @SerializedName("Beneficiary")
    @Expose
    private List<Beneficiary> Beneficiary;

    public List<Beneficiary> getBeneficiary() {
        return Beneficiary;
    }
}
