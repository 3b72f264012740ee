package com.zalleRex.pojo.model;

/** One district of a state read from the bundled JSON asset (JSONParser.getDistrict). */
public class DistrictList {

    private String stateId;
    private String districtName;
    private String districtId;

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }
}
