/*
 * Plain holder filled through its setters, one call per column. Its fields start null, so a getter
 * returns null for any column the filler never set.
 */
package com.zalleRex.pojo;

/** One operator row read from the local database (DBHelper.fetchAllOperatorByType). */
public class OperatorList {

    private String opType;
    private String opId;
    private String opName;
    private String opImageURL;

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    /**
     * Returns the id as stored text, not as a number.
     */
    public String getOpId() {
        return opId;
    }

    public String getOpName() {
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public String getOpImageURL() {
        return opImageURL;
    }

    public void setOpImageURL(String opImageURL) {
        this.opImageURL = opImageURL;
    }
}
