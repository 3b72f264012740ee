/*
 * Groups string constants used as keys and labels across the app: intent or preference keys for
 * the app name, user and beneficiary data, keys for bank sender details and limits, two
 * payment-type labels and an affiliate login URL with its credential key. No logic is held here;
 * callers compare against or store under these values.
 */
package com.zalleRex.utils;

public class Constant {
    public static final String APPNAME = "appname";
    public static final String USERNAME = "username";
    public static final String NAME = "name";
    public static final String TRANSFERBENEFICIARY = "TRANSFERBEN";

    public  static final String YESBANKUSERNAME="YSEBANUSERNAME";
    public  static final String YESBANKRGCODE="YSEBANRGCODE";
    public  static final String YESBANKFIRSTNAME="YSEBANKFIRSTNAME";
    public  static final String YESBANKLASTNAME="YESBANKLASTNAME";
    public  static final String YESBANKSENDERTITLE="SENDERTITLE";
    public  static final String YESBANKBANEID="YSEBANKBENEID";
    public  static final String YESBANKSENDERTOTALLIMIT="SENDERTOTALLIMIT";
    public  static final String YESBANKSENDERREMAININGLIMIT="SENDERREMAININGLIMIT";

    /**
     * A non-static inner class may still hold these static final String constants because they are
     * compile-time constants, so they are read as Constant.PaymentType.vipsHoliday without an
     * instance.
     */
    public class PaymentType
    {
        public static final String vipsHoliday = "NEW VIPS AFFILIATE";
        public static final String vipsaffiliate = "OLD VIPS AFFILIATE";
    }

    public static  final String AFAILATEDEFAULTURL="http://www.affiliate-portal.example/member/login.aspx";
    public static final String AFFAILATECREDINTIAL = "AFFAILATECREDINTIAL";



}
