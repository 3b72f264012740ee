/*
 * Runs the app's home dashboard. It inflates its layout into the parent's frame, binds the
 * shortcut views, and on create starts a permission request and three server calls: a banner
 * slider, a popup of images chosen by user type, and a version check. Each shortcut except pay
 * reads the stored "isLoggedInUser" string and opens either its feature screen or LoginActivity.
 * The "apprater" preferences hold an "app_destroy" count that onCreate resets and then increments.
 * mContext is assigned in onCreate before those calls start, and the handlers and callbacks read
 * it.
 */
package com.zalleRex.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.zalleRex.MainActivity;
import com.zalleRex.R;
import com.zalleRex.TestScanAndPayActivity;
import com.zalleRex.adapter.CustomPagerAdapter;
import com.zalleRex.adapter.CustomPagerDashboardPopupAdapter;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.money_transfer_spaisa.MoneyLoginActivitySPaisa;
import com.zalleRex.money_transfer_yesbank.activity.MOneyReportYesBank;
import com.zalleRex.money_transfer_yesbank.activity.MoneyLoginActivityYesBank;
import com.zalleRex.moneytransfer_money_art.activity.MoneyLoginActivityMoneyArt;
import com.zalleRex.pojo.VersionCheckRes;
import com.zalleRex.pojo.app_image.AppImages;
import com.zalleRex.pojo.dashboard_shopping.DashboardSlider;
import com.zalleRex.pojo.dashboard_shopping.Slider;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

import java.util.ArrayList;
import java.util.List;

public class DashBoardActivity extends MainActivity {
    /**
     * Set to this activity in onCreate and null until then, so nothing that reads it may run
     * earlier.
     */
    private Context mContext;

     @BindView(R.id.TxtPayMoney)
     TextView mTxtPayMoney;
    @BindView(R.id.txtRequest)
    TextView mTxtRequest;
    @BindView(R.id.textYesBankMoneyTransfer)
    TextView textYesBankMoneyTransfer;

    @BindView(R.id.textMoneyartMoneyTransfer)
    TextView mtextMoneyartMoneyTransfer;
    @BindView(R.id.txtMoneyTransfer)
    TextView mTxtMoneyTransfer;

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to pick
     * out this activity's own request.
     */
    private final int REQUEST_ID_MULTIPLE_PERMISSIONS = 123;
    PrefUtils prefs;
    @BindView(R.id.txtTransaction)
    TextView mTxtTransaction;
    @BindView(R.id.view_pager)
    AutoScrollViewPager mView_pager;
    CustomPagerAdapter mCustomPagerAdapter;
    /**
     * Starts empty and is replaced by the server's slider list when setBaner succeeds.
     */
    List<Slider> bannerURLList = new ArrayList<>();
    @BindView(R.id.txtSendMoney)
    TextView mTxtSendMoney;
    /**
     * Looked up by hand in onCreate; the binding class attaches a click listener to this view but
     * keeps no field for it.
     */
    TextView mTxtTransaction1;
    /**
     * Filled by checkApplicationVersion so the version callback and the update button can read the
     * installed versionName and packageName.
     */
    PackageInfo info = null;
    /**
     * Popup dialog built in getAppImages; cancel_click dismisses it, so it must be set before that
     * listener can fire.
     */
    Dialog windows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout goes into frameLayout from MainActivity and must be inflated before
        // ButterKnife.bind, so that the bound ids exist.
        getLayoutInflater().inflate(R.layout.fragment_home, frameLayout);

        ButterKnife.bind(this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        mTxtTransaction1 = findViewById(R.id.txtTransaction1);
        mTxtPayMoney = findViewById(R.id.TxtPayMoney);
        // Set after ButterKnife.bind, this listener replaces the one the binding attached, so a
        // tap here opens MOneyReportYesBank rather than calling transactionYesBank.
        mTxtTransaction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged in means the stored "isLoggedInUser" string is non-null and non-empty;
                // the default "" sends the user to LoginActivity. The other login-guarded
                // shortcuts repeat this same check.
                if (prefs.getFromPrefs(mContext, "isLoggedInUser", "") != null &&
                        !TextUtils.isEmpty(prefs.getFromPrefs(mContext, "isLoggedInUser", ""))) {
                    startActivity(new Intent(mContext, MOneyReportYesBank.class));
                } else {
                    Intent in = new Intent(mContext, LoginActivity.class);
                    startActivity(in);
                }
            }
        });
        findViewById(R.id.txtRecharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (prefs.getFromPrefs(mContext, "isLoggedInUser", "") != null &&
                        !TextUtils.isEmpty(prefs.getFromPrefs(mContext, "isLoggedInUser", ""))) {
                    startActivity(new Intent(mContext, RechargeActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });

        // width and height feed only this log line.
        Log.d("width", width + " height" + height + " density" + getResources().getDisplayMetrics().density);
        // The listeners above read mContext only when tapped, after this assignment; the calls
        // below need it set already.
        mContext = this;
        checkAndRequestPermissions();
        setBaner();
        getAppImages();
        SharedPreferences settings = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // Resets the count to 0. checkAppLaunched then reads 0 and writes 1, so after each
        // onCreate "app_destroy" holds 1. commit writes synchronously, so that read sees the
        // reset.
        editor.putLong("app_destroy", 0);
        editor.commit();
        checkAppLaunched();
        checkApplicationVersion();
    }

    /** Whether version a is later than b, their dot-separated numbers compared in turn (a missing part is 0). */
    private static boolean isNewerVersion(String a, String b) {
        // The dot is escaped because split takes a regex, where a bare "." would match every
        // character.
        String[] as = a.trim().split("\\."), bs = b.trim().split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            int x = i < as.length ? Integer.parseInt(as[i]) : 0, y = i < bs.length ? Integer.parseInt(bs[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        // All parts are equal, so the result is not newer: "1.0" against "1" compares 1 with 1,
        // then 0 with a missing part taken as 0, and returns false.
        return false;
    }

    private void checkApplicationVersion() {
        PackageManager pm = mContext.getPackageManager();

        try {
            info = pm.getPackageInfo(mContext.getPackageName(), 0);
            // The callback reads info, which the line above has just filled; a
            // NameNotFoundException skips the server call entirely.
            new RestService().getNewversion(info.packageName, new RestCallback<VersionCheckRes>() {
                @Override
                public void success(VersionCheckRes response) {
                    if (response != null) {
                        String data = response.getData();
                        if (data != null) {
                            // The versions are compared part by part. For example, server
                            // "1.10" against installed "1.9" shows the dialog. A part that is not
                            // a number throws NumberFormatException inside the callback.
                            if (isNewerVersion(data, info.versionName)) {
                                final Dialog dialog = new Dialog(mContext);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                // Not cancelable, so back or an outside tap leaves it open and
                                // only the update button closes it.
                                dialog.setCancelable(false);
                                dialog.setContentView(R.layout.appupdate);
                                Button btnUpdate = dialog.findViewById(R.id.btnUpdate);
                                btnUpdate.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        try {
                                            // Opens the store app through its market scheme; if no
                                            // activity handles that, the catch falls back to the
                                            // web page for the same package id.
                                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + info.packageName)));
                                        } catch (ActivityNotFoundException anfe) {
                                            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                                    Uri.parse("https://play.google.com/store/apps/details?id=" + info.packageName)));
                                        }
                                    }
                                });
                                dialog.show();
                            }
                        }

                    }
                }

                // An invalid reply shows nothing, while a failure shows a toast.
                @Override
                public void invalid() {

                }

                @Override
                public void failure(String error) {
                    ApplicationConstant.displayToastMessage(mContext, "Error");
                }
            });

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.TxtPayMoney)
    void callpay(){
      // Opens the scan-and-pay screen with no login check, unlike the other shortcuts.
      startActivity(new Intent(mContext, TestScanAndPayActivity.class));
    }

    @OnClick(R.id.txtSendMoney)
    void sendmon(){
        if (prefs.getFromPrefs(mContext, "isLoggedInUser", "") != null &&
                !TextUtils.isEmpty(prefs.getFromPrefs(mContext, "isLoggedInUser", ""))) {
        Intent in = new Intent(mContext, SendMoneyActivity.class);
        mContext.startActivity(in);
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @OnClick(R.id.txtRequest)
    void sendreq(){
        if (prefs.getFromPrefs(mContext, "isLoggedInUser", "") != null &&
                !TextUtils.isEmpty(prefs.getFromPrefs(mContext, "isLoggedInUser", ""))) {
            Intent in = new Intent(mContext, RequestMoneyActivity.class);
            // Both balances come from preferences as strings, "" when absent, and are passed along
            // as extras.
            in.putExtra("walletAmount", prefs.getFromPrefs(mContext, "AffiliateBalance", ""));
            in.putExtra("holidayAmount", prefs.getFromPrefs(mContext, "HolidayBalance", ""));
            startActivity(in);
        } else {
            Intent in = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(in);
        }

    }

    @OnClick(R.id.txtTransaction)
    void transaction(){
        if (prefs.getFromPrefs(mContext, "isLoggedInUser", "") != null &&
                !TextUtils.isEmpty(prefs.getFromPrefs(mContext, "isLoggedInUser", ""))) {
         Intent in = new Intent(mContext, HistoryActivity.class);
         mContext.startActivity(in);
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @OnClick(R.id.txtTransaction1)
    void transactionYesBank(){
        if (prefs.getFromPrefs(mContext, "isLoggedInUser", "") != null &&
                !TextUtils.isEmpty(prefs.getFromPrefs(mContext, "isLoggedInUser", ""))) {
            // Opens the same history screen as transaction; it is reached only while the binding's
            // listener is in place.
            Intent in = new Intent(mContext, HistoryActivity.class);
            mContext.startActivity(in);
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @OnClick(R.id.textYesBankMoneyTransfer)
    void textYesBankMoneyTransfer(){
        if (prefs.getFromPrefs(mContext, "isLoggedInUser", "") != null &&
                !TextUtils.isEmpty(prefs.getFromPrefs(mContext, "isLoggedInUser", ""))) {
            Intent in = new Intent(mContext, MoneyLoginActivityYesBank.class);
            mContext.startActivity(in);
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @OnClick(R.id.txtMoneyTransfer)
    void moneyTransfer(){
        if (prefs.getFromPrefs(mContext, "isLoggedInUser", "") != null &&
                !TextUtils.isEmpty(prefs.getFromPrefs(mContext, "isLoggedInUser", ""))) {
            Intent in = new Intent(mContext, MoneyLoginActivitySPaisa.class);
            mContext.startActivity(in);
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @OnClick(R.id.textMoneyartMoneyTransfer)
    void monryClick(){
        if (prefs.getFromPrefs(mContext, "isLoggedInUser", "") != null &&
                !TextUtils.isEmpty(prefs.getFromPrefs(mContext, "isLoggedInUser", ""))) {
            Intent in = new Intent(mContext, MoneyLoginActivityMoneyArt.class);
            mContext.startActivity(in);
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }


    private void setBaner() {

        // The progress dialog is shown before the request, and each of the three callbacks
        // dismisses it if it is still showing.
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        new RestService().getDashboardSlider(new RestCallback<DashboardSlider>() {
            @Override
            public void success(DashboardSlider response) {

                // Status 1 marks success; any other status leaves the pager without an adapter but
                // still closes the dialog below.
                if (response.getResponseStatus() == 1) {
                    bannerURLList = response.getData().getSlider();
                    mCustomPagerAdapter = new CustomPagerAdapter(mContext, bannerURLList);
                    mView_pager.setAdapter(mCustomPagerAdapter);
                    // Keeps every slide built: with 4 slides the limit is 3. For 1 or 0 slides the
                    // value is 0 or -1, which ViewPager raises to its default of 1.
                    mView_pager.setOffscreenPageLimit(bannerURLList.size() - 1);
                    // Advances one slide every 6000 ms, that is every six seconds.
                    mView_pager.setInterval(6000);
                    mView_pager.setSlideBorderMode(2);
                    mView_pager.startAutoScroll();
                }

                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

            }

            @Override
            public void invalid() {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

            @Override
            public void failure(String error) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

            }
        });

    }

    /**
     * Asks for the popup images of the stored user type (empty when logged out) and shows them in
     * the windows dialog, which cancel_click closes. No images, invalid or failure: no popup.
     */
    private void getAppImages() {
        new RestService().getAppImages(prefs.getFromPrefs(mContext, "userType", ""), new RestCallback<AppImages>() {
            @Override
            public void success(AppImages response) {
                if (response.getResponseStatus() == 1 && response.getData() != null && !response.getData().isEmpty()) {
                    windows = new Dialog(mContext);
                    windows.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    windows.setContentView(R.layout.dashboard_popup);
                    ViewPager popupPager = windows.findViewById(R.id.popupPager);
                    popupPager.setAdapter(new CustomPagerDashboardPopupAdapter(mContext, response.getData()));
                    // btnClose goes through cancel_click, which dismisses windows; a Dialog is
                    // also cancelable by back or an outside tap by default.
                    windows.findViewById(R.id.btnClose).setOnClickListener(cancel_click);
                    windows.show();
                }
            }

            @Override
            public void invalid() {

            }

            @Override
            public void failure(String error) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving: Yes finishes the activity, and No passes a null listener, so that
        // button only closes the dialog.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing App")
                .setMessage("Are you sure you want to close this activity?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }

                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Collects each of the five permissions not yet granted and requests them in one call. Returns
     * true only when none is missing; onCreate ignores the result.
     */
    private boolean checkAndRequestPermissions() {
        int readContacts = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS);
        int cameraP = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        int readPhoneState = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
        int readSms = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_SMS);
        int location = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (location != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (cameraP != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }
        if (readPhoneState != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (readContacts != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }
        if (readSms != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_SMS);
        }


        if (!listPermissionsNeeded.isEmpty()) {
            // Runtime requests exist from Android 6.0 (API 23); below that nothing is requested,
            // but false is still returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
            return false;

        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are only logged. An empty grantResults array means the request was interrupted,
        // and nothing is logged.
        if (requestCode == REQUEST_ID_MULTIPLE_PERMISSIONS) {
            if (grantResults.length > 0) {
                // Walks permissions and grantResults together by index; both arrays describe the
                // same request.
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.GET_ACCOUNTS)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Log.e("msg", "accounts granted");
                        }
                    } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Log.e("msg", "storage granted");
                        }
                    } else if (permissions[i].equals(Manifest.permission.CALL_PHONE)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Log.e("msg", "call granted");
                        }
                    } else if (permissions[i].equals(Manifest.permission.READ_CONTACTS)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Log.e("msg", "sms granted");
                        }
                    } else if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Log.e("msg", "location granted");
                        }
                    } else if (permissions[i].equals(Manifest.permission.CAMERA)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Log.e("msg", "location granted");
                        }
                    } else if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Log.e("msg", "location granted");
                        }
                    } else if (permissions[i].equals(Manifest.permission.READ_SMS)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            Log.e("msg", "location granted");
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads "app_destroy" (0 when absent), adds 1 and writes it back with a synchronous commit.
     */
    public void checkAppLaunched() {
        SharedPreferences settings =
                mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        long launch_count = settings.getLong("app_destroy", 0);
        launch_count++;
        editor.putLong("app_destroy", launch_count);
        editor.commit();
    }

    /**
     * Shared close handler for the popup; it dismisses whatever dialog windows holds when tapped.
     */
    private View.OnClickListener cancel_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            windows.dismiss();
        }
    };
}
