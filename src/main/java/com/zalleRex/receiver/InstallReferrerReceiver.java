/*
 * Handles the install referrer broadcast: it splits the "referrer" extra into &-separated pairs,
 * takes the utm_source value, and when that value contains "VipsWallet" saves the text after its
 * first comma as the referral user name in preferences and opens the signup OTP screen. Any
 * exception on that path is printed and swallowed, so a malformed referrer never crashes the
 * receiver. The other helper posts a payment log through RestService with fixed values and empty
 * callbacks.
 */
package com.zalleRex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalleRex.activities.SignupOTP;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.pojo.recharge_response.RechargeResponse;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

public class InstallReferrerReceiver extends BroadcastReceiver {
    public static final String KEY_UTM_SOURCE = "utm_source";
    public static final String KEY_UTM_CONTENT = "utm_content";
    public static final String KEY_UTM_CAMPAIGN = "utm_campaign";
    RestService restService = new RestService();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            String referrer = intent.getStringExtra("referrer");

            // An absent or empty extra skips all parsing.
            if (referrer != null && !referrer.equals("")) {

                String[] referrerParts = referrer.split("&");
                String mSource = getData(KEY_UTM_SOURCE, referrerParts);
                getData(KEY_UTM_CONTENT, referrerParts);
                getData(KEY_UTM_CAMPAIGN, referrerParts);

                if (mSource != null && mSource.contains("VipsWallet")) {
                    String[] strings = mSource.split(",");
                    // With a source of "VipsWallet,user1" this stores "user1"; a source without a
                    // comma throws ArrayIndexOutOfBoundsException, which the catch below absorbs
                    // before any activity starts.
                    PrefUtils.saveToPrefs(context, "referalUserName", strings[1]);


                    Intent intent1 = new Intent(context, SignupOTP.class);
                    // A broadcast receiver's context is not an activity, so Android needs this
                    // flag to start an activity from it.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                } else if (mSource != null) {
                    mSource.equals("app_share");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns the text between the first and second '=' of the first part that contains the key
     * anywhere, so "utm_source=abc" gives "abc"; with no '=' or no matching part the result is "".
     */
    private String getData(String key, String[] list) {
        for (String strval : list) {
            if (strval.contains(key)) {
                return strval.contains("=") ? strval.split("=", -1)[1] : "";
            }
        }
        return "";
    }

    public void postAPILogs(String id, String status, String values) {
        new RestService().uploadPaymentLog("demo_user", "5550100000", "5550100000", values, status, id, id, "", "", new RestCallback<RechargeResponse>() {
            @Override
            public void success(RechargeResponse response) {

            }

            @Override
            public void failure(String failureReason) {

            }

            @Override
            public void invalid() {

            }
        });
    }


}
