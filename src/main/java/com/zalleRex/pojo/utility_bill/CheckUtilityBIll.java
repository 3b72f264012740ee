/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.zalleRex.pojo.utility_bill;

public class CheckUtilityBIll {
}
