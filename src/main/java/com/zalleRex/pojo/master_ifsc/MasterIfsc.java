/*
 * IFSC list reply: Status, Remarks and a list of the nested Datum entries, each holding one bank
 * name and its IFSC code as strings.
 */
package com.zalleRex.pojo.master_ifsc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MasterIfsc {

    @SerializedName("Status")
    @Expose
    private String Status;
    @SerializedName("Remarks")
    @Expose
    private String Remarks;
    @SerializedName("Data")
    @Expose
    private List<Datum> Data;

    public String getStatus() {
        return Status;
    }

    public String getRemarks() {
        return Remarks;
    }

    public List<Datum> getData() {
        return Data;
    }

    /**
     * A static nested class, so an entry needs no enclosing MasterIfsc instance. It reads the same
     * two keys as MoneyArtBankList but has no toString override.
     */
    public static class Datum {

        @SerializedName("BankName")
        @Expose
        private String BankName;
        @SerializedName("IfscCode")
        @Expose
        private String IfscCode;

        public String getBankName() {
            return BankName;
        }

        public String getIfscCode() {
            return IfscCode;
        }
    }
}
