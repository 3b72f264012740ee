/*
 * Image list reply: responseStatus is the server's code, and data holds the images, each a
 * MyAppImage with one URL. Either field is null when its key is absent.
 */
package com.zalleRex.pojo.app_image;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppImages {

    @SerializedName("ResponseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("Data")
    @Expose
    private List<MyAppImage> data;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public List<MyAppImage> getData() {
        return data;
    }
}
