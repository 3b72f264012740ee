package com.zalleRex.moneytransfer_money_art.pojo.register;

/**
 * Request body for registering a remitter. Unannotated, so the capitalized field names are the
 * JSON keys; the OTP goes under "OTP", as in the other request classes.
 */
public class RemitterCreationRequest {
    String UserName;
    String Password;
    String MobileNumber;
    String Name;
    String PinCode;
    String OTP;

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPinCode(String pinCode) {
        PinCode = pinCode;
    }

    public void setOtp(String otp) {
        OTP = otp;
    }
}
