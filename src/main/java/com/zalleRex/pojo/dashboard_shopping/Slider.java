/*
 * One slide, reduced to its "BackgroundImage" string; Gson drops the slide's other keys.
 */
package com.zalleRex.pojo.dashboard_shopping;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Slider {

    @SerializedName("BackgroundImage")
    @Expose
    private String backgroundImage;

    public String getBackgroundImage() {
        return backgroundImage;
    }
}
