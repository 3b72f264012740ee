/*
 * Holds the same six strings as RemoveConfirm: user name, password, mobile number, remitter ID,
 * recipient ID and OTP. Each is stored unchanged and defaults to null.
 */
package com.zalleRex.moneytransfer_money_art.pojo.benevalidate;

public class BeneValidateRequest {
    /**
     * Unlike the other request classes, these fields are public, so any code can assign them
     * without the setters. The setters add no checks, so both ways leave the object in the same
     * state.
     */
    public String UserName;
    public String Password;
    public String MobileNumber;
    public String RemitterID;
    public String RecipientID;
    public String OTP;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getRemitterID() {
        return RemitterID;
    }

    public void setRemitterID(String remitterID) {
        RemitterID = remitterID;
    }

    public String getRecipientID() {
        return RecipientID;
    }

    public void setRecipientID(String recipientID) {
        RecipientID = recipientID;
    }

    public String getOTP() {
        return OTP;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }
}
