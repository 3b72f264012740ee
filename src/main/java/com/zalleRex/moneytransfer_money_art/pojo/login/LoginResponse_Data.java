/*
 * Receives the data part of a login reply through Gson: the remitter's mobile number, name, ID and
 * pin code, the monthly and available limits, and the saved recipients as MoneyArt_RecipientsPOJO
 * objects. LoginResponse_MoneyArt holds one instance under its "Data" key, so callers reach these
 * values through getData() and must first handle a null Data.
 */
package com.zalleRex.moneytransfer_money_art.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponse_Data {
    @SerializedName("MobileNo")
    @Expose
    private Long MobileNo;
    @SerializedName("MonthlyLimit")
    @Expose
    private Integer MonthlyLimit;
    /**
     * Gson builds this list from the JSON array, and it is null when the key is missing, so check
     * it before iterating. getRecipients returns this same list object, so a caller's changes to
     * it are seen here too.
     */
    @SerializedName("Recipients")
    @Expose
    private List<MoneyArt_RecipientsPOJO> Recipients;
    @SerializedName("AvailableLimit")
    @Expose
    private Integer AvailableLimit;
    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("RemitterID")
    @Expose
    private String RemitterID;
    @SerializedName("PinCode")
    @Expose
    private Integer PinCode;

    /**
     * @param MobileNo
     */
    public void setMobileNo(Long MobileNo) {
        this.MobileNo = MobileNo;
    }

    /**
     * @return The MobileNo
     */
    public Long getMobileNo() {
        return MobileNo;
    }

    /**
     * @param MonthlyLimit
     */
    public void setMonthlyLimit(Integer MonthlyLimit) {
        this.MonthlyLimit = MonthlyLimit;
    }

    /**
     * @return The MonthlyLimit
     */
    public Integer getMonthlyLimit() {
        return MonthlyLimit;
    }

    /**
     * @param Recipients
     */
    public void setRecipients(List<MoneyArt_RecipientsPOJO> Recipients) {
        this.Recipients = Recipients;
    }

    /**
     * @return The Recipients
     */
    public List<MoneyArt_RecipientsPOJO> getRecipients() {
        return Recipients;
    }

    /**
     * @param AvailableLimit
     */
    public void setAvailableLimit(Integer AvailableLimit) {
        this.AvailableLimit = AvailableLimit;
    }

    /**
     * @return The AvailableLimit
     */
    public Integer getAvailableLimit() {
        return AvailableLimit;
    }

    /**
     * @param Name
     */
    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * @return The Name
     */
    public String getName() {
        return Name;
    }

    /**
     * @param RemitterID
     */
    public void setRemitterID(String RemitterID) {
        this.RemitterID = RemitterID;
    }

    /**
     * @return The RemitterID
     */
    public String getRemitterID() {
        return RemitterID;
    }

    /**
     * @param PinCode
     */
    public void setPinCode(Integer PinCode) {
        this.PinCode = PinCode;
    }

    /**
     * @return The PinCode
     */
    public Integer getPinCode() {
        return PinCode;
    }
}
