/*
 * Password change reply, holding only the "Status" and "Remarks" strings; both are null when the
 * server omits them.
 */
package com.zalleRex.pojo.change_password;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePassword {

    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Remarks")
    @Expose
    private String remarks;

    public String getStatus() {
        return status;
    }

    public String getRemarks() {
        return remarks;
    }
}
