package com.zalleRex.moneytransfer_money_art.help;

import com.zalleRex.pojo.recharge_response.RechargeResponse;

/**
 * EventBus event: a recipient was deleted. The beneficiary list shows the reply's remarks and
 * reloads.
 */
public class MoneyTransferDeleteEkoEventEasy_Pay {

    private final RechargeResponse moneyDeleteRecipientEko;

    public MoneyTransferDeleteEkoEventEasy_Pay(RechargeResponse moneyDeleteRecipientEko) {
        this.moneyDeleteRecipientEko = moneyDeleteRecipientEko;
    }

    public RechargeResponse getMoneyDeleteRecipientEko() {
        return moneyDeleteRecipientEko;
    }
}
