/*
 * Holds one operator record as Gson reads it: each JSON key, such as "OperatorName" or "Image", is
 * bound to the capitalised field of the same name by its annotation, and plain getters and setters
 * expose the fields.
 */
package com.zalleRex.pojo.operator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperatorData {

    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("ServiceId")
    @Expose
    private String ServiceId;
    @SerializedName("OperatorName")
    @Expose
    private String OperatorName;
    @SerializedName("OurCode")
    @Expose
    private String OurCode;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public String getOperatorName() {
        return OperatorName;
    }

    public void setOperatorName(String operatorName) {
        OperatorName = operatorName;
    }

    public String getOurCode() {
        return OurCode;
    }

    public void setOurCode(String ourCode) {
        OurCode = ourCode;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    /**
     * Declared after the accessors, which Gson does not mind; the annotation alone links it to the
     * "Image" key.
     */
    @SerializedName("Image")
    @Expose
    private String Image;


}
