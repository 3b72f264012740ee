/*
 * Balances nested under "Data" in MoneyBalanceCheck, all kept as the server's strings, so any sum
 * or comparison needs parsing first. A missing key yields null.
 */
package com.zalleRex.pojo.balance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("MoneyBalance")
    @Expose
    private String moneyBalance;
    @SerializedName("Balance")
    @Expose
    private String balance;
    @SerializedName("AffiliateBalance")
    @Expose
    private String affiliateBalance;

    public String getMoneyBalance() {
        return moneyBalance;
    }

    public String getBalance() {
        return balance;
    }

    public String getAffiliateBalance() {
        return affiliateBalance;
    }
}
