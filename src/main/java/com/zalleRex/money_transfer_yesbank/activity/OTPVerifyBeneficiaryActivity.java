/*
 * Verifies a beneficiary OTP and reports the outcome to the activity that started it. The code
 * comes from the OTP view: either typed and checked through the verify button, or filled by a
 * local "otp" broadcast. It is sent with the stored login credentials, the mobile saved under
 * YSEBANUSERNAME in preferences, and the registration code and beneficiary id from the intent.
 * Only a "Success" status sets RESULT_OK and closes the screen; other replies and errors leave the
 * screen open with a dialog or toast. The resend link asks for a new code for the same stored
 * mobile.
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
import com.zalleRex.pojo.recharge_response.RechargeResponse;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.OtpView;
import com.zalleRex.utils.RestCallback;

public class OTPVerifyBeneficiaryActivity extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private Toolbar toolBarMain;
    private TextView mOtpMessage;
    private ImageView mImageViewEdit;
    private OtpView mOtp_view;
    private Button mVerifyOtpBtn;
    private LinearLayout mResendLayout;
    private RestServiceYesBank restServiceYesBank = new RestServiceYesBank();

    PrefUtils prefs;

    /**
     * Auto-submits a broadcast code: the "message" extra goes into the OTP view and is verified at
     * once, skipping the button's empty and validity checks.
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

        // The receiver is active only between onResume and onPause, so codes broadcast while the
        // screen is hidden are not picked up.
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

        // Preference reads and toasts in the callbacks go through mContext, so it must be set
        // before any request starts.
        mContext = OTPVerifyBeneficiaryActivity.this;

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

        // The prompt shows the intent's YSEBANUSERNAME extra, while the requests send the value
        // stored in preferences under the same key.
        String otpMessageTXT = getString(R.string.otpMessage) + " " + getIntent().getStringExtra("YSEBANUSERNAME");

        mOtpMessage.setText(otpMessageTXT);

        mVerifyOtpBtn.setOnClickListener(this);
        mResendLayout.setOnClickListener(this);

        // The edit icon closes the screen without setting a result, so the caller receives the
        // default RESULT_CANCELED.
        mImageViewEdit.setOnClickListener(new View.OnClickListener() {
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

                // Tapping verify with an empty code, or one that hasValidOTP rejects, only hides
                // the keypad.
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

        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();

        RestServiceYesBank restServiceYesBank = new RestServiceYesBank();

        // The code sent is the view's trimmed text. The receiver writes into the view before
        // calling, so both entry points send what the view shows.
        restServiceYesBank.verifyOTP(
                PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                PrefUtils.getFromPrefs(mContext, "YSEBANUSERNAME", ""),
                mOtp_view.getOTP().trim(),
                getIntent().getStringExtra("YSEBANRGCODE"),
                getIntent().getStringExtra("YSEBANKBENEID"),
                new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse response) {

                        // "Success" must match exactly, case included. Only then does the caller
                        // get RESULT_OK, and the back arrow and edit icon leave RESULT_CANCELED.
                        if (response.getStatus().equals("Success")) {

                            Toast.makeText(mContext, response.getRemarks(), Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();

                        } else {
                            // Any other status keeps the screen open with status and remarks in a
                            // dialog, so the user can try again or resend.
                            ApplicationConstant.DisplayMessageDialog(OTPVerifyBeneficiaryActivity.this, response.getStatus(), response.getRemarks());
                        }

                        // Dismissed after the reply has been handled, including after finish();
                        // invalid only dismisses it, failure also shows its message.
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                    }

                    @Override
                    public void invalid() {
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                    }

                    @Override
                    public void failure(String errorMessage) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Asks for a new code for the mobile stored in preferences, using the stored login. The dialog
     * is closed only after the reply has been handled.
     */
    private void resendOTP() {

        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();

        RestServiceYesBank restServiceYesBank = new RestServiceYesBank();

        restServiceYesBank.resendOTP(
                PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),

                PrefUtils.getFromPrefs(mContext, "YSEBANUSERNAME", ""),

                new RestCallback<YesAddBenResponse>() {
                    @Override
                    public void success(YesAddBenResponse response) {

                        // A "Success" reply toasts its remarks; any other status opens the message
                        // dialog with the remarks passed as both of its text arguments.
                        if (response.getStatus().equals("Success")) {

                            Toast.makeText(mContext, response.getRemarks(), Toast.LENGTH_SHORT).show();
                        } else {
                            ApplicationConstant.DisplayMessageDialog(OTPVerifyBeneficiaryActivity.this, response.getRemarks(), response.getRemarks());
                        }

                        if (pDialog.isShowing())
                            pDialog.dismiss();

                    }

                    @Override
                    public void invalid() {
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                    }

                    @Override
                    public void failure(String errorMessage) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
