package com.zalleRex.pojo.model;

/** One bank read from the bundled JSON assets (JSONParser.getbankList, getMasterIfscBank). */
public class Bank {

    private String bankId;
    private String bankName;
    private String ifscCode;

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }
}
