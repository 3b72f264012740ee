package com.zalleRex.money_transfer_yesbank.pojo;

/**
 * One branch name from the branch look-up. The setter keeps the name it has at its call site.
 */
public class BankCityState {

    private String bankNames;

    public void setBankNames(String bankNames) {
        this.bankNames = bankNames;
    }

    /**
     * The drop-down text, also used in the IFSC look-up URL.
     */
    @Override
    public String toString() {
        return bankNames;
    }
}
