/*
 * Collects the thirteen strings for one transfer: credentials, a Tpin, a transaction type, the
 * amount, the remitter's mobile number, ID and name, and the recipient's ID, account number, IFSC
 * code, name and bank. These are VeryFiBENERequest's ten fields plus Tpin, Amount and
 * TransactionType. Every value is stored as given and stays null until set.
 */
package com.zalleRex.moneytransfer_money_art.pojo.moneytransfer;

public class MoneyTransferRequest {
    String UserName;
    String Password;
    /**
     * TransactionType is a free string, with no fixed set of allowed values enforced here. Its
     * accessors sit at the end of the class.
     */
    String TransactionType;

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

    /**
     * Getters placed before the field declarations still compile, because Java lets methods refer
     * to fields declared anywhere in the class body.
     */
    public String getTpin() {
        return Tpin;
    }

    public void setTpin(String tpin) {
        Tpin = tpin;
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

    /**
     * Amount is a String, so nothing here checks that it is numeric or positive. A value such as
     * "100.50" is passed on exactly as written.
     */
    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    String Tpin;
    String MobileNumber;
    String RemitterID;
    String RecipientID;
    String AccountNumber;
    String IfscCode;
    String RecipientName;
    String BankName;
    String RemitterName;
    String Amount;

    public String getTransactionType() {
        return TransactionType;
    }

    public void setTransactionType(String transactionType) {
        TransactionType = transactionType;
    }
}
