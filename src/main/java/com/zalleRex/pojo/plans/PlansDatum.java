/*
 * One plan entry, keeping only its "RechargeType" string; Gson drops every other key of the entry.
 */
package com.zalleRex.pojo.plans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlansDatum {

    @SerializedName("RechargeType")
    @Expose
    private String rechargeType;

    public String getRechargeType() {
        return rechargeType;
    }
}
