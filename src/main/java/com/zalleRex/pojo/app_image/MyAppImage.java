/*
 * One image entry; getUrl returns the "Url" text unchanged, or null if the key is absent.
 */
package com.zalleRex.pojo.app_image;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyAppImage {

    @SerializedName("Url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
