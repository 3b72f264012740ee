/*
 * Gson sets id and cityName from the keys "Id" and "CityName". A missing "Id" leaves the boxed
 * Integer null, and unboxing it would throw.
 */
package com.zalleRex.pojo.StateList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class City {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("CityName")
    @Expose
    private String cityName;

    public Integer getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }

    /** Shown by the city spinner's ArrayAdapter. */
    @Override
    public String toString() {
        return cityName;
    }
}
