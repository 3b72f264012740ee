package com.zalleRex.pojo.model;

/** One state read from the bundled JSON asset (JSONParser.getStates). */
public class IndianState {

    private String stateId;
    private String stateName;

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
