package com.zalleRex.pojo;

/** One mobile circle read from the bundled JSON asset (JSONParser.getCircleList). */
public class MobileCircle {

    private String circle;
    private String cirlceID;

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public void setCirlceID(String cirlceID) {
        this.cirlceID = cirlceID;
    }
}
