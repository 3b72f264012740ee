package com.zalleRex.money_transfer_yesbank.pojo;

/**
 * Reply type of the branch-state look-up. No caller reads it, so it maps no field.
 */
public class BankInStates {
}
