/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.zalleRex.pojo.commission_history;

public class Commsion {
}
