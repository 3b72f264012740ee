/*
 * Collects the app's server URLs, API credential strings, service ids, payment settings and
 * social-page settings as static fields, together with static helpers for toasts, dialogs, the
 * keyboard, date spans, permissions, hashing, device ids and alphabetical sorting. The helpers
 * share no state except the Facebook fields, which getFacebookPageURL reads, and the server
 * property, which serverUrl reads on each call. None of the helpers needs to be called in any
 * particular order.
 */
package com.zalleRex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.zalleRex.moneytransfer_money_art.pojo.banklist.MoneyArtBankList;
import com.zalleRex.pojo.OperatorList;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ApplicationConstant {

    //api
    public static final String WEBSERVICEURL = "https://wallet-service.example/api";
    public static final String IMAGEWEBSERVICEURL = "https://wallet-service.example/api/images/Recharge/Operators/";


    public static final String BANKSERVICEURL = "https://bank-api.example/api/";
    public static final String WEBSERVICEURLMONEY = "https://wallet-service.example/";
    public static final String IMAGEURL = "https://wallet-service.example";


    public static final String APIUSERNAME = "GfiLSkpDSsdsq0q25fe/EQ==\n";
    public static final String APIUSERPassword = "AyC01hSN/Kyw9lHt54CR2L==\n";


    //encryption key
    public static final String ENCRYPTKEYAPIUSERNAME = "apiUserName";
    public static final String ENCRYPTKEYAPIPassword = "apiPassword";


    public static final String CONFIRMATIONTYPEDELETE = "DELETESPAISA";
    public static final String CONFIRMATIONTYPEVALIDATE = "VALIDATESPAISA";



    public static String FACEBOOK_URL = "https://m.facebook.com/DemoPayPage";
    public static String FACEBOOK_PAGE_ID = "DemoPayPage";
    public static final int CAPPINGAMOUNT = 5000;

    // Service Id
    public static final String MOBILESERVICEID = "1";
    public static final String DTHSERVICEID = "2";
    public static final String DATACARDSERVICEID = "3";
    public static final String POSTPAIDSERVICEID = "4";
    public static final String INSURANCESERVICEID = "5";
    public static final String ELECTRICITYSERVICEID = "6";
    public static final String GASSERVICEID = "7";
    public static final String BRODBANDSERVICEID = "10";
    public static final String LANDLINESERVICEID = "11";
    public static final String CUSTOMARECARENUMBER = "5550100001";

    //payment

    public static String mMSalt = "YOUR_PAYMENT_SALT";
    public static String mMerchantKey = "YOUR_MERCHANT_KEY";
    public static String mSuccessUrl = "https://admin.payment-portal.example/androidpayusuccessurl.aspx";
    public static String mFailedUrl = "https://admin.payment-portal.example/androidpayufailureurl.aspx";

    public final static  String SENDSMS ="SENDSMS";

    /** The JVM property that points every server URL above and in the Rest services at one server. */
    public static final String SERVER_PROPERTY = "zalleRex.server";

    /**
     * With the property set to a server such as http://127.0.0.1:8080, the scheme, host and port
     * of the given URL are replaced by it and the path is kept; unset, the URL stays as it is.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }


    public static void displayToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }


    public static void setEditTextMaxLength(final EditText editText,
                                            int max_length_of_editText) {
        // Set the max length of the edit text.
        InputFilter[] modified_editText_input_filter_array = new InputFilter[1];

        // The new array replaces any filters already set on the EditText, so only this length
        // limit remains.
        modified_editText_input_filter_array[0] = new InputFilter.LengthFilter(
                max_length_of_editText);
        editText.setFilters(modified_editText_input_filter_array);
    }


    public static void hideKeypad(Activity activity) {

        if (activity != null) {
            try {
                InputMethodManager inputManager = (InputMethodManager) activity
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                // getCurrentFocus returns null when no view has focus; the resulting
                // NullPointerException is caught below, and the keyboard is left as it is.
                inputManager.hideSoftInputFromWindow(activity
                                .getCurrentFocus().getWindowToken(),
                        0);
            } catch (RuntimeException ignored) {
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Both dates must be in MM/dd/yyyy form; TimeUnit.convert truncates, so a span of 36 hours
     * gives "1 Days", and a "to" date earlier than the "from" date gives a negative count. An
     * unparseable input yields "0 Days".
     */
    public static String getDaysBeetweenTwoDays(String frmSDate, String tSDate) {
        SimpleDateFormat myFormat = new SimpleDateFormat("MM/dd/yyyy");
        try {
            Date date1, date2;
            date1 = myFormat.parse(frmSDate);
            date2 = myFormat.parse(tSDate);
            long diff = date2.getTime() - date1.getTime();
            return (TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)) + " Days";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "0 Days";

    }

    public static void DisplayMessageDialog(final Activity activity, String title, String message) {

        // A null activity shows nothing; the dialog is cancelable and closes on "Okay".
        if (activity != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setMessage(message);
            builder.setCancelable(true);
            builder.setTitle(title);
            builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }

    }

    public static void sortAlphabaticaly(List<OperatorList> operatorListModelList) {
        // Sorts the list in place, ascending and ignoring case; a null operator name throws
        // NullPointerException from compareToIgnoreCase.
        Collections.sort(operatorListModelList, new Comparator<OperatorList>() {
            public int compare(OperatorList obj1, OperatorList obj2) {
                // ## Ascending order

                return obj1.getOpName().compareToIgnoreCase(obj2.getOpName());

            }
        });
    }

    public static String formatDouble(double value) {
        // Rounds half-up to two places in the default locale, so 3.456 becomes "3.46".
        return String.format("%.2f", value);
    }

    public static String getUniquePsuedoID() {
        // Pseudo device id built from the lengths of build properties, combined with the serial
        String m_szDevIDShort = "35" +
                (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) +
                (Build.PRODUCT.length() % 10);
        try {
            // Read by reflection so that any failure, including a missing field, falls into the
            // catch below; both branches pack two int hash codes into the UUID's high and low
            // halves.
            String serial = Build.class.getField("SERIAL").get(null).toString();
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception e) {
            return new UUID(m_szDevIDShort.hashCode(), "serial".hashCode()).toString();
        }
    }

    /**
     * Only the permission's current grant state decides the result; the activity argument is not
     * consulted.
     */
    public static boolean checkPermission(String permission, Context context, Activity activity) {

        int result = ContextCompat.checkSelfPermission(context, permission);
        if (result == PackageManager.PERMISSION_GRANTED) {

            return true;
        } else {
            return false;
        }
    }

    public static void requestPermission(String permission, int code, Context context, Activity activity) {
        // When Android says a rationale should be shown, only the toast appears and no request is
        // made, so the caller's request-code callback does not fire on this path.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Toast.makeText(context, "Camera permission allows us to pic image  . Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();

        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, code);
        }
    }


    public static void GotoFaceBookPage(Activity activity) {

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getFacebookPageURL(activity)));
        activity.startActivity(browserIntent);
    }

    public static String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Throws NameNotFoundException when the Facebook app is absent, which sends the caller
            // to the plain web URL.
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            // Installed versions at or above this code get the facewebmodal link wrapping the web
            // URL; lower versions get the page-id link.
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }


    public static String hashCal(String type, String hashString) {
        StringBuilder hash = new StringBuilder();
        // getBytes uses the platform default charset, so the same text can hash differently on
        // platforms with another default.
        byte[] hashSeq = hashString.getBytes();

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(type);
            messageDigest.reset();
            messageDigest.update(hashSeq);
            byte[] mdbytes = messageDigest.digest();
            // Each byte is masked to 0–255 and padded to two hex digits, so 0x0a becomes "0a" and
            // the result is twice the digest length; an unknown algorithm name leaves the builder
            // empty and returns "".
            for (byte hashSequence : mdbytes) {
                String hex = Integer.toHexString(0xff & hashSequence);
                if (hex.length() == 1) hash.append(0);
                hash.append(hex);
            }
        } catch (NoSuchAlgorithmException ignored) {
        }
        return hash.toString();
    }


    public static void sortBanksAlphabetically(List<MoneyArtBankList> moneyartBankList) {
        // Sorts in place by bank name, ascending and ignoring case.
        Collections.sort(moneyartBankList, new Comparator<MoneyArtBankList>() {
            public int compare(MoneyArtBankList obj1, MoneyArtBankList obj2) {
                // ## Ascending order
                return obj1.getBankName().compareToIgnoreCase(obj2.getBankName());

            }
        });
    }
}
