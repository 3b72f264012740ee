/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.zalleRex.pojo.scheme_add_user;

public class Schemes {
}
