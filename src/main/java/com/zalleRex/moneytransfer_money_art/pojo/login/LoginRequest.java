/*
 * Holds the three strings of a login request: user name, password and mobile number. Each is null
 * until set, and the package-private fields can also be assigned directly by code in the same
 * package.
 */
package com.zalleRex.moneytransfer_money_art.pojo.login;

public class LoginRequest {
    String UserName;
    String Password;
    String MobileNumber;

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
}
