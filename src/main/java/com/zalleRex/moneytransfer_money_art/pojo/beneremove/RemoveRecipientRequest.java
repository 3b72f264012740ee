/*
 * Groups five strings that identify one recipient of one remitter, together with the caller's
 * credentials. It has no OTP, which is the one field RemoveConfirm adds. Values are stored as
 * given with no validation, and fields left unset stay null.
 */
package com.zalleRex.moneytransfer_money_art.pojo.beneremove;

public class RemoveRecipientRequest {
    String UserName;
    String Password;
    String MobileNumber;
    String RemitterID;
    String RecipientID;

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
}
