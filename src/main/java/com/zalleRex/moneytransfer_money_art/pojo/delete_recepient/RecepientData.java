/*
 * Maps a JSON reply with lowercase snake_case keys onto a message and three integer codes. Each
 * @SerializedName gives the JSON key that Gson reads or writes for its field.
 */
package com.zalleRex.moneytransfer_money_art.pojo.delete_recepient;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecepientData {
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * These are Integer wrappers, so they stay null when their key is absent from the JSON.
     * Comparing a getter's result with an int literal, as in getStatus() == 1, unboxes it and
     * throws NullPointerException when that key was missing.
     */
    @SerializedName("response_type_id")
    @Expose
    private Integer responseTypeId;
    @SerializedName("response_status_id")
    @Expose
    private Integer responseStatusId;

    @SerializedName("status")
    @Expose
    private Integer status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getResponseTypeId() {
        return responseTypeId;
    }

    public void setResponseTypeId(Integer responseTypeId) {
        this.responseTypeId = responseTypeId;
    }

    public Integer getResponseStatusId() {
        return responseStatusId;
    }

    public void setResponseStatusId(Integer responseStatusId) {
        this.responseStatusId = responseStatusId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
