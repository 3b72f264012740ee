/*
 * Wrapper under "Data" holding the "Slider" array; getSlider returns null when the array is
 * missing.
 */
package com.zalleRex.pojo.dashboard_shopping;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("Slider")
    @Expose
    private List<Slider> slider;

    public List<Slider> getSlider() {
        return slider;
    }
}
