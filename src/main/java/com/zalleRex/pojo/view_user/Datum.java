/*
 * One listed user, reduced to the "FName" and "LName" strings. Gson drops every other key of the
 * entry, and a missing one gives null.
 */
package com.zalleRex.pojo.view_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("FName")
    @Expose
    private String fName;
    @SerializedName("LName")
    @Expose
    private String lName;

    public String getFName() {
        return fName;
    }

    public String getLName() {
        return lName;
    }
}
