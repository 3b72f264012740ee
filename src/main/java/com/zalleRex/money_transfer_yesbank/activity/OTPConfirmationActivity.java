/*
 * Runs the OTP step of sender registration for the money-transfer service behind
 * RestServiceYesBank. The screen shows the mobile number from the launching intent. It takes a
 * code typed into the OTP view or pushed in by a local "otp" broadcast, then submits it with the
 * stored login credentials and the registration code and beneficiary id from the intent. A
 * successful verification leads to a user-details lookup for the same mobile, and that reply
 * decides whether to resend the OTP, open registration, or cache sender data and open the
 * money-details screen. Each request shows its own progress dialog and dismisses it in all three
 * callbacks.
 */
package com.zalleRex.money_transfer_yesbank.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.money_transfer_yesbank.RestServiceYesBank;
import com.zalleRex.money_transfer_yesbank.pojo.benadd.YesAddBenResponse;
import com.zalleRex.money_transfer_yesbank.pojo.loginyesbank.YesBankMoneyLogin;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.OtpView;
import com.zalleRex.utils.RestCallback;

public class OTPConfirmationActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private Toolbar toolBarMain;
    private TextView mOtpMessage;
    private ImageView mImageViewEdit;
    private OtpView mOtp_view;
    private Button mVerifyOtpBtn;
    private LinearLayout mResendLayout;
    /**
     * Only getUserDetails uses this shared instance; verifyOTP and resendOTP each build a local
     * one.
     */
    private RestServiceYesBank restServiceYesBank = new RestServiceYesBank();

    PrefUtils prefs;

    /**
     * Auto-submits a code that arrives by broadcast. The "message" extra is written into the OTP
     * view and verified at once, without the empty and validity checks that the verify button
     * applies.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equalsIgnoreCase("otp")) {

                final String message = intent.getStringExtra("message");

                mOtp_view.setOTP(message);

                verifyOTP(message);
            }
        }
    };

    @Override
    public void onResume() {

        // The receiver is registered only while the screen is resumed and is removed in onPause,
        // so a broadcast sent while the screen is in the background is not handled here.
        LocalBroadcastManager.getInstance(this).registerReceiver((receiver),
                new IntentFilter("otp")
        );

        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.otp_confirmation_activity);

        bindViews();
    }

    private void bindViews() {

        // Every request reads its credentials from preferences through mContext, so bindViews has
        // to run before any verify or resend.
        mContext = OTPConfirmationActivity.this;

        toolBarMain = findViewById(R.id.toolbar);
        toolBarMain.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        toolBarMain.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        toolBarMain.setTitle(getString(R.string.verifyOTP));

        mOtpMessage = findViewById(R.id.otpMessage);
        mImageViewEdit = findViewById(R.id.imageViewEdit);
        mOtp_view = findViewById(R.id.otp_view);
        mVerifyOtpBtn = findViewById(R.id.verifyOtpBtn);
        mResendLayout = findViewById(R.id.resendLayout);

        // The same YSEBANUSERNAME extra is the mobile number sent with every request from this
        // screen.
        String otpMessageTXT = getString(R.string.otpMessage) + " " + getIntent().getStringExtra("YSEBANUSERNAME");

        mOtpMessage.setText(otpMessageTXT);

        mVerifyOtpBtn.setOnClickListener(this);
        mResendLayout.setOnClickListener(this);

        ImageView imageViewEdit = findViewById(R.id.imageViewEdit);
        // Like the toolbar back arrow, the edit icon just closes this screen.
        imageViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.verifyOtpBtn: //Verify OTP

                ApplicationConstant.hideKeypad(this);

                // Submits only when the view holds a non-empty code that hasValidOTP accepts;
                // otherwise the tap does nothing beyond hiding the keypad.
                if (!TextUtils.isEmpty(mOtp_view.getOTP()) && mOtp_view.hasValidOTP()) {

                    verifyOTP(mOtp_view.getOTP());
                }

                break;

            case R.id.resendLayout: //Resend OTP

                resendOTP();

                break;
        }

    }

    private void verifyOTP(String otp) {

        ApplicationConstant.hideKeypad(this);

        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();

        RestServiceYesBank restServiceYesBank = new RestServiceYesBank();

        // Sends the stored login (an empty string when unset), the mobile, the trimmed code from
        // the view, and the intent's registration code and beneficiary id. The receiver fills the
        // view before calling, so a broadcast code is exactly what gets sent.
        restServiceYesBank.senderreg_verifyOTP(
                PrefUtils.getFromPrefs(mContext, "userName",""),
                PrefUtils.getFromPrefs(mContext, "password",""),
                getIntent().getStringExtra("YSEBANUSERNAME"),
                mOtp_view.getOTP().trim(),
                getIntent().getStringExtra("YSEBANRGCODE"),
                getIntent().getStringExtra("YSEBANKBENEID"),
                new RestCallback<YesAddBenResponse>() {
                    @Override
                    public void success(YesAddBenResponse response) {

                        // The dialog is closed before the reply is examined, so the dialog from
                        // getUserDetails does not stack on top of this one.
                        if (pDialog != null && pDialog.isShowing())
                            pDialog.dismiss();

                        // The status must equal "Success" exactly, case included; any other value
                        // passes status and remarks to the message dialog.
                        if (response.getStatus().equals("Success")) {

                            // The follow-up lookup for the same mobile picks the next screen, and
                            // the toast with the server remarks appears while that lookup runs.
                            getUserDetails(getIntent().getStringExtra("YSEBANUSERNAME"));
                            Toast.makeText(OTPConfirmationActivity.this, response.getRemarks(), Toast.LENGTH_SHORT).show();
                        } else {
                            ApplicationConstant.DisplayMessageDialog(OTPConfirmationActivity.this, response.getStatus(), response.getRemarks());
                        }
                    }

                    // Both invalid and failure only close the dialog, so the user gets no message.
                    @Override
                    public void invalid() {

                        if (pDialog != null && pDialog.isShowing())
                            pDialog.dismiss();
                    }

                    @Override
                    public void failure(String errorMessage) {

                        if (pDialog != null && pDialog.isShowing())
                            pDialog.dismiss();
                    }
                });

    }

    /**
     * Requests a new code for the intent's mobile. A reply only toasts its remarks, whatever its
     * status.
     */
    private void resendOTP() {

        ApplicationConstant.hideKeypad(this);

        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();

        RestServiceYesBank restServiceYesBank = new RestServiceYesBank();

        restServiceYesBank.resendOTPLoginMoneyYesBank(
                PrefUtils.getFromPrefs(mContext, "userName",""),
                PrefUtils.getFromPrefs(mContext, "password",""),
                getIntent().getStringExtra("YSEBANUSERNAME"),

                new RestCallback<YesAddBenResponse>() {
                    @Override
                    public void success(YesAddBenResponse response) {

                        if (pDialog != null && pDialog.isShowing())
                            pDialog.dismiss();

                        Toast.makeText(OTPConfirmationActivity.this, response.getRemarks(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void invalid() {

                        if (pDialog != null && pDialog.isShowing())
                            pDialog.dismiss();
                    }

                    @Override
                    public void failure(String errorMessage) {

                        if (pDialog != null && pDialog.isShowing())
                            pDialog.dismiss();
                    }
                });
    }

    /**
     * Fetches the sender record for the mobile with the stored credentials and routes on the
     * reply. The branches are tested in order, so an unverified customer triggers a resend even
     * when the response code is "1" or "2".
     */
    private void getUserDetails(final String mobile) {
        ApplicationConstant.hideKeypad(this);

        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();

        String username = PrefUtils.getFromPrefs(mContext, "userName", "");
        String password = PrefUtils.getFromPrefs(mContext, "password", "");

        restServiceYesBank.getUserDetails(username, password, mobile, new RestCallback<YesBankMoneyLogin>() {
            @Override
            public void success(YesBankMoneyLogin benDetailsDMRResponse) {
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();

                // An exact "Customer not verified" remark sends a new OTP and keeps the user on
                // this screen.
                if (benDetailsDMRResponse.getRemarks().equals("Customer not verified")) {
                    resendOTP();
                } else if (benDetailsDMRResponse.getResponseCode().equals("2")) {
                    //Register
                    Intent signUpIntent = new Intent(mContext, MoneyRegisterYesBank.class);
                    // Response code "2" opens registration and passes the mobile under the
                    // "mobile" extra. This activity stays beneath it in the back stack.
                    signUpIntent.putExtra("mobile", mobile);
                    startActivity(signUpIntent);
                } else if (benDetailsDMRResponse.getResponseCode().equals("1") && benDetailsDMRResponse.getStatus().equals("Success")) {

                    // Code "1" with status "Success" caches the mobile, first and last name and
                    // title under these keys before opening the details screen.
                    PrefUtils.saveToPrefs(mContext, "YSEBANUSERNAME", mobile);
                    PrefUtils.saveToPrefs(mContext, "YSEBANKFIRSTNAME", benDetailsDMRResponse.getData().getSEDNERFNAME());
                    PrefUtils.saveToPrefs(mContext, "YESBANKLASTNAME", benDetailsDMRResponse.getData().getSENDERLNAME());
                    PrefUtils.saveToPrefs(mContext, "SENDERTITLE", benDetailsDMRResponse.getData().getSENDERTITLE());

                    // SENDERTOTALLIMIT stores the reply's monthly balance, and
                    // SENDERREMAININGLIMIT stores its available balance.
                    PrefUtils.saveToPrefs(mContext, "SENDERTOTALLIMIT", benDetailsDMRResponse.getData().getSENDERMONTHLYBAL());
                    PrefUtils.saveToPrefs(mContext, "SENDERREMAININGLIMIT", benDetailsDMRResponse.getData().getSENDERAVAILBAL());

                    Intent intent = new Intent(mContext, MoneyDetailsFragmentYesBank.class);
                    // The details screen opens on tab 0, and this activity is not finished.
                    intent.putExtra("tabPosition", 0);
                    startActivity(intent);
                } else {
                    // Any other combination of remarks, code and status is shown in the message
                    // dialog.
                    ApplicationConstant.DisplayMessageDialog(OTPConfirmationActivity.this, benDetailsDMRResponse.getStatus(), benDetailsDMRResponse.getRemarks());
                }
            }

            // A lookup that is invalid or fails only closes its dialog, with no routing and no
            // message.
            @Override
            public void invalid() {
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
            }

            @Override
            public void failure(String errorMessage) {
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
            }
        });

    }

}
