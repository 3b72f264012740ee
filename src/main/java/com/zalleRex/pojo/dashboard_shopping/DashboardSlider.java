/*
 * Slider reply: the numeric responseStatus and a Data object that wraps the Slider list, so
 * reaching an image takes getData().getSlider().
 */
package com.zalleRex.pojo.dashboard_shopping;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardSlider {

    @SerializedName("ResponseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("Data")
    @Expose
    private Data data;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public Data getData() {
        return data;
    }
}
