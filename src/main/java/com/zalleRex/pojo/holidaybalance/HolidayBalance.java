/*
 * Reply with both a textual "Status" and a numeric "ResponseStatus", plus "Remarks". Here "Data"
 * is a single string rather than an object or list, so callers read it as text.
 */
package com.zalleRex.pojo.holidaybalance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HolidayBalance {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("ResponseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("Data")
    @Expose
    private String data;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public String getData() {
        return data;
    }
}
