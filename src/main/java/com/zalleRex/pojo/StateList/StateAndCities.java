/*
 * Top of the state list reply: responseStatus holds the server's code, and data holds the states,
 * each carrying its own city list.
 */
package com.zalleRex.pojo.StateList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateAndCities {

    @SerializedName("ResponseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("Data")
    @Expose
    private List<States> data;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public List<States> getData() {
        return data;
    }
}
