/*
 * Carries the credentials, the remitter's mobile number and ID, the recipient's ID and an OTP as
 * plain strings. It is RemoveRecipientRequest's field set plus OTP, so the five shared values can
 * be copied across from that request before the OTP is set. Nothing is validated here, and any
 * value left unset stays null.
 */
package com.zalleRex.moneytransfer_money_art.pojo.beneremove;

public class RemoveConfirm {
    String UserName;
    String Password;
    String MobileNumber;
    String RemitterID;
    String RecipientID;
    String OTP;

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
