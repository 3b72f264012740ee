/*
 * Holds the ten string values of a request about one recipient: the caller's credentials, the
 * remitter's mobile number, ID and name, and the recipient's ID, account number, IFSC code, name
 * and bank. Each field starts as null and keeps whatever its setter is given, with no trimming or
 * checks. It has the same recipient fields as MoneyTransferRequest but lacks Tpin, Amount and
 * TransactionType.
 */
package com.zalleRex.moneytransfer_money_art.pojo.benelistveryfi;

public class VeryFiBENERequest {
    /**
     * The fields have no access modifier, so they are package-private. Other classes in this
     * package can read or assign them directly and bypass the setters, so the getters return
     * whatever was last written either way.
     */
    String UserName;
    String Password;
    String MobileNumber;
    String RemitterID;
    String RecipientID;
    String AccountNumber;
    String IfscCode;
    String RecipientName;
    String BankName;
    String RemitterName;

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

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getIfscCode() {
        return IfscCode;
    }

    public void setIfscCode(String ifscCode) {
        IfscCode = ifscCode;
    }

    public String getRecipientName() {
        return RecipientName;
    }

    public void setRecipientName(String recipientName) {
        RecipientName = recipientName;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getRemitterName() {
        return RemitterName;
    }

    public void setRemitterName(String remitterName) {
        RemitterName = remitterName;
    }
}
