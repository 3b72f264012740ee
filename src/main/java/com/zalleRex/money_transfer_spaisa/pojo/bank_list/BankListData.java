package com.zalleRex.money_transfer_spaisa.pojo.bank_list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bank: its id (sent as bankid by the branch look-ups) and its name.
 */
public class BankListData {

    @SerializedName("Id")
    @Expose
    private String Id;
    @SerializedName("BankName")
    @Expose
    private String BankName;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    /**
     * The text a pick list shows.
     */
    @Override
    public String toString() {
        return BankName;
    }
}
