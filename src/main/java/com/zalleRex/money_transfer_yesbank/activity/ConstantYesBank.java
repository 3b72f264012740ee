/*
 * String keys for stored values; the login screen saves the sender's alternate mobile number under
 * SENSERMOBILE, while the other screens here use literal key strings instead.
 */
package com.zalleRex.money_transfer_yesbank.activity;

public class ConstantYesBank {
    public static final String MAINBALANCE = "mainbalanceyesbank";
    public static final String MONTHLYBALANCE = "monthlybalance";
    public static final String BENEFICIARYLIST = "yesbankBeneficiaaryList";
    public static final String SENSERMOBILE = "YesbanksenderMobile";
    public static final String SENDERFIRSTNAME = "YesBanksenderfirstName";
    public static final String SENDERLASTNAME = "YesBanksenderLastName";



    public static final String MOBILE = "mobile";
}
