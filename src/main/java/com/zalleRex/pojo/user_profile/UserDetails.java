/*
 * Profile reply: a numeric responseStatus plus a list of user_profile Datum entries, which is null
 * when "Data" is absent.
 */
package com.zalleRex.pojo.user_profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDetails {

    @SerializedName("ResponseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("Data")
    @Expose
    private List<Datum> data;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public List<Datum> getData() {
        return data;
    }
}
