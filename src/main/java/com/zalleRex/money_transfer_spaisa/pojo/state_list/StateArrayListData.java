package com.zalleRex.money_transfer_spaisa.pojo.state_list;

/**
 * Reply type of the state-list call. No caller reads it, so it maps no field.
 */
public class StateArrayListData {
}
