/*
 * Balance reply: a textual status plus the nested Data object, which is null when the reply has no
 * "Data" key.
 */
package com.zalleRex.pojo.balance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoneyBalanceCheck {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }
}
