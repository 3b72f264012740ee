/*
 * Describes one saved recipient from the "Recipients" array of a login reply: mobile number, bank
 * name, status, a validation flag, account number, RPTID, name and IFSC code. Gson creates one
 * instance per array element while parsing LoginResponse_Data. It implements Serializable, and
 * every field is a String or Boolean, which are serializable too, so a whole recipient can be
 * written out with Java serialization.
 */
package com.zalleRex.moneytransfer_money_art.pojo.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoneyArt_RecipientsPOJO implements Serializable{
    /**
     * The recipient's mobile number is a String, while LoginResponse_Data keeps the remitter's as
     * a Long. Here it is kept exactly as sent, including any leading zero or plus sign.
     */
    @SerializedName("MobileNo")
    @Expose
    private String MobileNo;
    @SerializedName("BankName")
    @Expose
    private String BankName;
    @SerializedName("Status")
    @Expose
    private String Status;
    /**
     * IsValidate is a Boolean object, so it is null when the key is absent. Use
     * Boolean.TRUE.equals(getIsValidate()) or a null check before unboxing it to a boolean.
     */
    @SerializedName("IsValidate")
    @Expose
    private Boolean IsValidate;
    @SerializedName("AccountNo")
    @Expose
    private String AccountNo;
    @SerializedName("RPTID")
    @Expose
    private String RPTID;
    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("IFSC")
    @Expose
    private String IFSC;

    /**
     * @param MobileNo
     */
    public void setMobileNo(String MobileNo) {
        this.MobileNo = MobileNo;
    }

    /**
     * @return The MobileNo
     */
    public String getMobileNo() {
        return MobileNo;
    }

    /**
     * @param BankName
     */
    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    /**
     * @return The BankName
     */
    public String getBankName() {
        return BankName;
    }

    /**
     * @param Status
     */
    public void setStatus(String Status) {
        this.Status = Status;
    }

    /**
     * @return The Status
     */
    public String getStatus() {
        return Status;
    }

    /**
     * @param IsValidate
     */
    public void setIsValidate(Boolean IsValidate) {
        this.IsValidate = IsValidate;
    }

    /**
     * @return The IsValidate
     */
    public Boolean getIsValidate() {
        return IsValidate;
    }

    /**
     * @param AccountNo
     */
    public void setAccountNo(String AccountNo) {
        this.AccountNo = AccountNo;
    }

    /**
     * @return The AccountNo
     */
    public String getAccountNo() {
        return AccountNo;
    }

    /**
     * @param RPTID
     */
    public void setRPTID(String RPTID) {
        this.RPTID = RPTID;
    }

    /**
     * @return The RPTID
     */
    public String getRPTID() {
        return RPTID;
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
     * @param IFSC
     */
    public void setIFSC(String IFSC) {
        this.IFSC = IFSC;
    }

    /**
     * @return The IFSC
     */
    public String getIFSC() {
        return IFSC;
    }
}
