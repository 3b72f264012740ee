/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.zalleRex.pojo.bank_details;

public class BankDetails {
}
