/*
 * Receives incoming SMS broadcasts and rebuilds each message from its PDUs. For messages from one
 * fixed sender whose text starts with either of two known lead-ins, it pulls out the one-time
 * code. The code is sent within the app as a local broadcast with action "otp" and the code in the
 * "message" extra. Any exception while decoding is logged, and the rest of that broadcast is
 * skipped.
 */
package com.zalleRex.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.telephony.SmsMessage;
import android.util.Log;

public class IncomingSms extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            try {

                // The pdus extra holds one raw byte array per message part. A long message arrives
                // as several parts, and each part is handled on its own here.
                Object[] smsextras = (Object[]) extras.get("pdus");
                SmsMessage[] message = new SmsMessage[smsextras.length];

                for (int i = 0; i < message.length; i++) {
                    // From API 23 the format extra names the PDU encoding that createFromPdu
                    // needs.
                    if (Build.VERSION.SDK_INT >= 23) {
                        String format = extras.getString("format");
                        message[i] = SmsMessage.createFromPdu((byte[]) smsextras[i], format);
                    } else {
                        message[i] = SmsMessage.createFromPdu((byte[]) smsextras[i]);
                    }
                    SendSMS(message[i].getOriginatingAddress(), message[i].getMessageBody(), context);
                }

            } catch (Exception e) {
                Log.e("SmsReceiver", "Exception smsReceiver" + e);

            }
        }
    }

    private void SendSMS(String address, String message, Context mContext) {
        // The sender must match exactly; messages from any other sender are ignored.
        if (address.equals("IM-VipsWt")) {
            if (message.startsWith("Your OTP is : ") == true) {
                Intent intent = new Intent("otp");
                // OTP is the first word after the prefix
                String otp = message.replace("Your OTP is : ", "").trim().split("\\s+")[0].replace(".", "").trim();
                intent.putExtra("message", otp);
                //send broadcast
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            } else if (message.startsWith("Thank you for login with us your One Time Password is")) {
                Intent intent = new Intent("otp");
                // OTP is the first word after the prefix
                String otp = message.replace("Thank you for login with us your One Time Password is", "").trim().split("\\s+")[0].replace(".", "").trim();
                intent.putExtra("message", otp);
                //send broadcast
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
        }
    }
}
