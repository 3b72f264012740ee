package com.zalleRex.moneytransfer_money_art.pojo.splitecommission;

/**
 * Element type of the split-transfer surcharge list. No caller reads a member.
 */
public class CommisionResData {
}
