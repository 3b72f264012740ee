/*
 * One user's profile as Gson reads it: the names, contact details, PanCard and reference fields
 * are strings, while the state and city ids are boxed Integers.
 */
package com.zalleRex.pojo.user_profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("FName")
    @Expose
    private String fName;
    @SerializedName("LName")
    @Expose
    private String lName;
    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("EmailId")
    @Expose
    private String emailId;
    @SerializedName("Mobile")
    @Expose
    private String mobile;
    /**
     * Kept as text exactly as received; no format check happens here.
     */
    @SerializedName("PanCard")
    @Expose
    private String panCard;
    @SerializedName("ReferenceName")
    @Expose
    private String referenceName;
    @SerializedName("ReferenceMobile")
    @Expose
    private String referenceMobile;
    @SerializedName("PerAddress")
    @Expose
    private String perAddress;
    /**
     * Boxed, so a missing "StateId" gives null, and unboxing that into an int would throw a
     * NullPointerException.
     */
    @SerializedName("StateId")
    @Expose
    private Integer stateId;
    /**
     * Same null rule as stateId, applied to the "CityId" key.
     */
    @SerializedName("CityId")
    @Expose
    private Integer cityId;

    public String getFName() {
        return fName;
    }

    public String getLName() {
        return lName;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPanCard() {
        return panCard;
    }

    public String getReferenceName() {
        return referenceName;
    }

    public String getReferenceMobile() {
        return referenceMobile;
    }

    public String getPerAddress() {
        return perAddress;
    }

    public Integer getStateId() {
        return stateId;
    }

    public Integer getCityId() {
        return cityId;
    }
}
