/*
 * Nested "Data" of WithdrawAmount, holding only the amount, kept as text.
 */
package com.zalleRex.pojo.withdraw;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("Amount")
    @Expose
    private String amount;

    public String getAmount() {
        return amount;
    }
}
