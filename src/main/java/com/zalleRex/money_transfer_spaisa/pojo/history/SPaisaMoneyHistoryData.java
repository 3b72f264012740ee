package com.zalleRex.money_transfer_spaisa.pojo.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SPaisaMoneyHistoryData {

    /**
     * Gson fills this with an ArrayList, which the caller passes on as a Serializable extra.
     */
    @SerializedName("TransDetails")
    @Expose
    private List<TransDetail> TransDetails;

    public List<TransDetail> getTransDetails() {
        return TransDetails;
    }
}
