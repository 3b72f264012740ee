/*
 * Collects the login and recipient details of one add-recipient call through setters. Nothing in
 * this class reads the fields back, so the object only matters once it is serialized.
 */
package com.zalleRex.moneytransfer_money_art.pojo.addbene;

/**
 * Request body for adding a recipient. Unannotated, so the capitalized field names are the JSON
 * keys.
 */
public class AddBeneRequest {
    /**
     * Package-private with no getters: only the serializer and this package can see these values,
     * and a field that is never set stays null.
     */
    String UserName;
    String Password;
    String MobileNumber;
    String RemitterID;
    String Name;
    String AccountNumber;
    String IfscCode;

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public void setRemitterID(String remitterID) {
        RemitterID = remitterID;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public void setIfscCode(String ifscCode) {
        IfscCode = ifscCode;
    }
}
