/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.zalleRex.pojo.walletbalance;

public class WalletBalance {
}
