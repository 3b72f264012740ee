/*
 * Billing history reply: a textual status and the list of BillingData entries, which is null, not
 * empty, when "Data" is absent.
 */
package com.zalleRex.pojo.billing_history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillingSummary {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Data")
    @Expose
    private List<BillingData> data;

    public String getStatus() {
        return status;
    }

    public List<BillingData> getData() {
        return data;
    }
}
