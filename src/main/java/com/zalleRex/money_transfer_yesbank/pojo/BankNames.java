package com.zalleRex.money_transfer_yesbank.pojo;

/**
 * One bank name from the bundled bank list.
 */
public class BankNames {

    private String bankNames;

    public void setBankNames(String bankNames) {
        this.bankNames = bankNames;
    }

    /**
     * The drop-down text, also used in the branch look-up URL.
     */
    @Override
    public String toString() {
        return bankNames;
    }
}
