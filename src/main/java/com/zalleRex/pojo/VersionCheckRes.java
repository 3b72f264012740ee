/*
 * Keeps only the reply's "Data" value, as text; a missing key gives null.
 */
package com.zalleRex.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VersionCheckRes {

    @SerializedName("Data")
    @Expose
    private String data;

    public String getData() {
        return data;
    }
}
