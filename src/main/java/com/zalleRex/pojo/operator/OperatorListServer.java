/*
 * Gson fills the numeric status, the remarks and the list of OperatorData entries, a type declared
 * in this package. The list is null, not empty, when "Data" is absent.
 */
package com.zalleRex.pojo.operator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The operators of one service (RestService.getOperator), stored by DBHelper.insertOperator. */
public class OperatorListServer {

    @SerializedName("ResponseStatus")
    @Expose
    private Integer ResponseStatus;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;
    @SerializedName("Data")
    @Expose
    private List<OperatorData> Data;

    public Integer getResponseStatus() {
        return ResponseStatus;
    }

    public String getRemarks() {
        return Remarks;
    }

    public List<OperatorData> getData() {
        return Data;
    }
}
