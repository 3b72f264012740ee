/*
 * Confirms a beneficiary operation with an OTP, and the operation depends on the "From" intent
 * extra. "DeleteBene" removes the beneficiary. "BeneValidate" verifies it and also allows the OTP
 * to be resent. Any other value only sets a title. Each request is built from the serialized
 * "beneficiaryData" recipient's RPTID, the stored "userid" and "password", and the
 * "MoneyArtMobileNumber" and "MoneyArtRemitterID" preferences saved after login. A status-1
 * response opens the beneficiary list and finishes this screen; any other outcome shows a message
 * and leaves the user here to retry.
 */
package com.zalleRex.moneytransfer_money_art.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.moneytransfer_money_art.help.ApiServiceGenerator;
import com.zalleRex.moneytransfer_money_art.help.ServiceCall_MoneyArt;
import com.zalleRex.moneytransfer_money_art.pojo.beneremove.RemoveConfirm;
import com.zalleRex.moneytransfer_money_art.pojo.benevalidate.BeneValidateRequest;
import com.zalleRex.moneytransfer_money_art.pojo.login.MoneyArt_RecipientsPOJO;
import com.zalleRex.moneytransfer_money_art.pojo.moneytransfer.MoneyResponse;
import com.zalleRex.moneytransfer_money_art.pojo.recipientcreation.RecipientCreationResponce;
import com.zalleRex.utils.ApplicationConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One click handler covers the Verify and Resend buttons, and each action is chosen again from the
 * "From" extra at click time.
 */
public class OTPActivity extends AppCompatActivity implements View.OnClickListener{
    Context mContext;
    PrefUtils prefs;
    private ImageView mKey;
    private CardView mCard2;
    private EditText mEditTextEnterOtp;
    private Button mVerifyOtpBtn,mResendOTP;
    Toolbar toolbar;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moneyotp);
        bindViews();
    }

    /**
     * Looks up the views, attaches listeners and sets the title and the resend button's visibility
     * for the current mode.
     */
    private void  bindViews()
    {
        mContext = this;
        toolbar = (Toolbar) findViewById(R.id.tool_bar_about);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitleTextColor(mContext.getResources().getColor(R.color.colorAccent));
        setSupportActionBar(toolbar);
        mCard2=(CardView)findViewById(R.id.card2);
        mKey=(ImageView)findViewById(R.id.key);
        mEditTextEnterOtp=(EditText)findViewById(R.id.editTextEnterOtp);
        mVerifyOtpBtn=(Button)findViewById(R.id.verifyOtpBtn);
        mResendOTP=(Button)findViewById(R.id.resendOTP);
        mResendOTP.setOnClickListener(this);
        // The resend button is hidden by default and shown only in the BeneValidate mode below.
        mResendOTP.setVisibility(View.GONE);
        mVerifyOtpBtn.setOnClickListener(this);

        // The "From" extra must be present, because equals is called on it here and again in
        // onClick.
        if (getIntent().getStringExtra("From").equals("DeleteBene")) {
            toolbar.setTitle("Delete Beneficiary");
            mResendOTP.setVisibility(View.GONE);
        } else if (getIntent().getStringExtra("From").equals("BeneValidate")) {
            toolbar.setTitle("Verification Beneficiary");
            mResendOTP.setVisibility(View.VISIBLE);

        } else {
            mResendOTP.setVisibility(View.GONE);
            toolbar.setTitle("Money Art");

        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Only a trimmed 6-character OTP is submitted. Other lengths show a toast. In a mode
            // other than DeleteBene or BeneValidate, a valid OTP triggers nothing.
            case R.id.verifyOtpBtn:
                if (TextUtils.isEmpty(mEditTextEnterOtp.getText().toString().trim())) {
                    mEditTextEnterOtp.setError("Enter Otp");
                } else {
                    mEditTextEnterOtp.setError(null);
                    if (mEditTextEnterOtp.getText().toString().trim().length() == 6) {
                        if (getIntent().getStringExtra("From").equals("DeleteBene")) {
                            callDeletebene(mEditTextEnterOtp.getText().toString().trim());
                        } else if (getIntent().getStringExtra("From").equals("BeneValidate")) {
                            validateBene(mEditTextEnterOtp.getText().toString().trim());
                        }
                    } else {
                        ApplicationConstant.displayToastMessage(mContext, "OTP Enter Minimun 6 Digit");
                    }
                }
                break;
            // Resend acts only in BeneValidate mode, which is also the only mode that shows the
            // button.
            case R.id.resendOTP:
                if (getIntent().getStringExtra("From").equals("BeneValidate")) {

                    validateResendOTPBene();
                }
                break;
        }

    }

    /**
     * Builds the same request as validateBene but without an OTP. The result is only toasted, and
     * the user stays here to enter the new code.
     */
    private void validateResendOTPBene() {


        // The caller must supply "beneficiaryData" as a serialized MoneyArt_RecipientsPOJO,
        // because its RPTID is read without a null check.
        MoneyArt_RecipientsPOJO mBeneficiaryData = (MoneyArt_RecipientsPOJO) getIntent().getSerializableExtra("beneficiaryData");

        final BeneValidateRequest mRequest = new BeneValidateRequest();
        mRequest.setUserName(PrefUtils.getFromPrefs(mContext, "userid", ""));
        mRequest.setPassword(PrefUtils.getFromPrefs(mContext, "password", ""));
        // These two preference keys are written after a successful login, for example by the
        // registration screen's checkData. Missing keys fall back to empty strings.
        mRequest.setMobileNumber(PrefUtils.getFromPrefs(mContext, "MoneyArtMobileNumber", ""));
        mRequest.setRemitterID(PrefUtils.getFromPrefs(mContext, "MoneyArtRemitterID", ""));
        mRequest.setRecipientID(mBeneficiaryData.getRPTID());

        ApplicationConstant.hideKeypad(this);
        ProgressDialog pDialog;
        pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        ServiceCall_MoneyArt mService = ApiServiceGenerator.createService(ServiceCall_MoneyArt.class);
        Call<RecipientCreationResponce> mCall = mService.getRecipientVerificationResendOTPnew(mRequest);
        mCall.enqueue(new Callback<RecipientCreationResponce>() {
            @Override
            public void onResponse(Call<RecipientCreationResponce> call, Response<RecipientCreationResponce> response) {
                // The dialog is dismissed before the body is inspected. An error status without a
                // body shows the HTTP status text.
                pDialog.dismiss();
                if (response.body() == null) {
                    Toast.makeText(mContext, response.message(), Toast.LENGTH_SHORT).show();
                } else if (response.body().getStatusCode() == 1) {
                    Toast.makeText(mContext,response.body().getMessage() ,Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();


                }

            }

            @Override
            public void onFailure(Call<RecipientCreationResponce> call, Throwable e) {
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                pDialog.dismiss();

            }
        });

    }

    /**
     * Submits the OTP for beneficiary verification with the same identifying fields as the resend
     * request.
     */
    private void validateBene(String otp) {

        MoneyArt_RecipientsPOJO mBeneficiaryData = (MoneyArt_RecipientsPOJO) getIntent().getSerializableExtra("beneficiaryData");

        final BeneValidateRequest mRequest = new BeneValidateRequest();
        mRequest.setUserName(PrefUtils.getFromPrefs(mContext, "userid", ""));
        mRequest.setPassword(PrefUtils.getFromPrefs(mContext, "password", ""));
        mRequest.setMobileNumber(PrefUtils.getFromPrefs(mContext, "MoneyArtMobileNumber", ""));
        mRequest.setRemitterID(PrefUtils.getFromPrefs(mContext, "MoneyArtRemitterID", ""));
        mRequest.setRecipientID(mBeneficiaryData.getRPTID());
        mRequest.setOTP(otp);

        ApplicationConstant.hideKeypad(this);

        ProgressDialog pDialog;
        pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        ServiceCall_MoneyArt mService = ApiServiceGenerator.createService(ServiceCall_MoneyArt.class);
        Call<RecipientCreationResponce> mCall = mService.getRecipientVerificationnew(mRequest);
        mCall.enqueue(new Callback<RecipientCreationResponce>() {
            @Override
            public void onResponse(Call<RecipientCreationResponce> call, Response<RecipientCreationResponce> response) {
                pDialog.dismiss();
                // This response uses an int status code, and 1 means success. Only on success does
                // the screen move to the beneficiary list; otherwise the user stays here to
                // re-enter the OTP. An error status without a body shows the HTTP status text.
                if (response.body() == null) {
                    ApplicationConstant.displayToastMessage(OTPActivity.this, response.message());
                } else if (response.body().getStatusCode() == 1) {
                    ApplicationConstant.displayToastMessage(OTPActivity.this, response.body().getMessage());
                    callBene();
                } else {
                    ApplicationConstant.displayToastMessage(OTPActivity.this, response.body().getMessage());

                }

            }

            @Override
            public void onFailure(Call<RecipientCreationResponce> call, Throwable e) {
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                pDialog.dismiss();

            }
        });

    }

    /**
     * Confirms the deletion with the OTP. The RemoveConfirm request carries the same credentials,
     * remitter and recipient fields as validation.
     */
    private void callDeletebene(String otp) {

        MoneyArt_RecipientsPOJO mBeneficiaryData = (MoneyArt_RecipientsPOJO) getIntent().getSerializableExtra("beneficiaryData");

        RemoveConfirm mRequest = new RemoveConfirm();
        mRequest.setUserName(PrefUtils.getFromPrefs(mContext, "userid", ""));
        mRequest.setPassword(PrefUtils.getFromPrefs(mContext, "password", ""));
        mRequest.setMobileNumber(PrefUtils.getFromPrefs(mContext, "MoneyArtMobileNumber", ""));
        mRequest.setRemitterID(PrefUtils.getFromPrefs(mContext, "MoneyArtRemitterID", ""));
        mRequest.setRecipientID(mBeneficiaryData.getRPTID());
        mRequest.setOTP(otp);
        ApplicationConstant.hideKeypad(this);


        final ProgressDialog pDialog;
        pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        ServiceCall_MoneyArt mService = ApiServiceGenerator.createService(ServiceCall_MoneyArt.class);
        Call<MoneyResponse> mCall = mService.getRemoveRecipientConfirm(mRequest);
        mCall.enqueue(new Callback<MoneyResponse>() {
            @Override
            public void onResponse(Call<MoneyResponse> call, Response<MoneyResponse> response) {
                MoneyResponse mRemoveRecipientResponse = response.body();
                // The dialog is checked before dismissal, both here and in onFailure.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // The deletion response carries its status as a string, unlike the int in the
                // validation response, so the two are compared differently. An error status
                // without a body shows the HTTP status text.
                if (mRemoveRecipientResponse == null) {
                    ApplicationConstant.displayToastMessage(OTPActivity.this, response.message());
                } else if ("1".equals(mRemoveRecipientResponse.getStatusCode())) {
                    ApplicationConstant.displayToastMessage(OTPActivity.this, mRemoveRecipientResponse.getMessage());
                    callBene();
                } else {
                    ApplicationConstant.displayToastMessage(OTPActivity.this, mRemoveRecipientResponse.getMessage());
                }

            }

            @Override
            public void onFailure(Call<MoneyResponse> call, Throwable e) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();


                }
                // A transport failure shows the exception message, and the screen stays open.
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens the beneficiary list, marked as coming from this screen. Unlike the registration path,
     * it passes no number or limit extras. finish() takes this screen off the back stack.
     */
    private void callBene() {
        Intent mIntent = new Intent(mContext, ViewBeneficaryListActivityMoneyArt.class);
        mIntent.putExtra("FromSnackBar", "OTPActivity");
        startActivity(mIntent);
        finish();
    }
}
