/*
 * One state of the reply, with its cities nested under the key "Citys". getCitys returns that list
 * as Gson built it, or null when the key is absent.
 */
package com.zalleRex.pojo.StateList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class States {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("StateName")
    @Expose
    private String stateName;
    @SerializedName("Citys")
    @Expose
    private List<City> citys;

    public Integer getId() {
        return id;
    }

    public String getStateName() {
        return stateName;
    }

    public List<City> getCitys() {
        return citys;
    }

    /** Shown by the state spinner's ArrayAdapter. */
    @Override
    public String toString() {
        return stateName;
    }
}
