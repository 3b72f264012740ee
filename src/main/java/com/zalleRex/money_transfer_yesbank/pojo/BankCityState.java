package com.zalleRex.money_transfer_yesbank.pojo;

/**
 * One branch name from the branch look-up.
 */
public class BankCityState {

    private String branchName;

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * The drop-down text, also used in the IFSC look-up URL.
     */
    @Override
    public String toString() {
        return branchName;
    }
}
