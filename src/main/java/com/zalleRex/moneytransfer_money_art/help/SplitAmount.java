package com.zalleRex.moneytransfer_money_art.help;

/**
 * One part of a split transfer as a row of the split-transfer list shows it.
 */
public class SplitAmount {

    private int amount;
    private boolean progressShown;
    private String status;
    /**
     * "0" hides the id in the row.
     */
    private String transactionID;

    public SplitAmount(int amount, String status, String transactionID) {
        this.amount = amount;
        this.status = status;
        this.transactionID = transactionID;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isProgressShown() {
        return progressShown;
    }

    /**
     * "Pending", "Failure", "Success", or another text shown as is.
     */
    public String getStatus() {
        return status;
    }

    public String getTransactionID() {
        return transactionID;
    }
}
