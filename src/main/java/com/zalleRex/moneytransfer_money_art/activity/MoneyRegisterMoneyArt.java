/*
 * Registers a new remitter in two steps on one screen, using the mobile number from the "Number"
 * intent extra. card1 collects a name and pincode, and Register swaps to card2 and requests an OTP
 * for that number. Verify sends the name, pincode and a 6-character OTP to the creation endpoint.
 * Once the user accepts the success dialog, a login call for the same number is started and this
 * screen finishes. A status-1 login response is then written to preferences and opens the
 * beneficiary list. Every request carries the "userid" and "password" values stored in
 * preferences.
 */
package com.zalleRex.moneytransfer_money_art.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.moneytransfer_money_art.help.ApiServiceGenerator;
import com.zalleRex.moneytransfer_money_art.help.ServiceCall_MoneyArt;
import com.zalleRex.moneytransfer_money_art.pojo.add_cutomer.MoneyEzAddCustomer;
import com.zalleRex.moneytransfer_money_art.pojo.login.LoginRequest;
import com.zalleRex.moneytransfer_money_art.pojo.login.LoginResponse_MoneyArt;
import com.zalleRex.moneytransfer_money_art.pojo.register.RemitterCreationRequest;
import com.zalleRex.utils.ApplicationConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single click handler serves the Register, Verify and Resend buttons, dispatched on the view id
 * in onClick.
 */
public class MoneyRegisterMoneyArt  extends AppCompatActivity implements View.OnClickListener{
    String kyc;
    PrefUtils prefs;
    String non_kyc;
    String namefetch="";
    private EditText mEditPinCode,mEditFirstName,mEditOTP;
    /**
     * Holds the launching intent, cached in bindViews. All three requests read the remitter's
     * number from its "Number" extra, so it must be set before any button can be used.
     */
    Intent getIntent;
    /**
     * Rebuilt from ApiServiceGenerator before each request, so the field only holds the service
     * created for the most recent call.
     */
    ServiceCall_MoneyArt serviceCallApi;
    /**
     * Set to this activity in bindViews. It is the context for preference reads and writes and for
     * toasts, including the ones raised in the login callback after this screen has finished.
     */
    Context  mContext;private CardView card1;
    private CardView card2;
    private Button mBtnRegister, mVerifyOtpBtn, mResendOtpBtn;
    private EditText mOtpET;
    private TextView mOtpVerificationTV;
    private ScrollView mTopLayout;

    /**
     * The layout must be inflated before bindViews, because every view lookup there depends on it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_money_art);
        bindViews();
    }

    /**
     * Looks up the toolbar, both cards, the input fields and the buttons, and attaches the click
     * listeners. It also caches the launching intent.
     */
    private void bindViews() {
        mContext = this;
        Toolbar toolbar =  findViewById(R.id.toolbar);

        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle(R.string.registermoneyArt);
        toolbar.setTitleTextColor(mContext.getResources().getColor(R.color.colorAccent));
        if (toolbar != null) {
            // The back arrow closes the screen without sending anything.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   finish();
                }
            });
        }


        mEditPinCode =findViewById(R.id.editNumber);
        card1 =findViewById(R.id.card1);
        card2 =findViewById(R.id.card2);
        mEditFirstName =findViewById(R.id.editFirstName);
        mEditOTP =findViewById(R.id.editTextEnterOtp);
        mBtnRegister =findViewById(R.id.btnRegister);
        mVerifyOtpBtn =findViewById(R.id.verifyOtpBtn);
        mOtpET =findViewById(R.id.otpET);

        mResendOtpBtn =findViewById(R.id.resendOTP);
        // All three buttons route to this activity's onClick, so a new button needs both a
        // listener here and a case in the switch.
        mResendOtpBtn.setOnClickListener(this);
        mVerifyOtpBtn.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        // The pincode is capped at 6 characters. The remitter's mobile number is never typed
        // here; it always comes from the "Number" intent extra.
        ApplicationConstant.setEditTextMaxLength(mEditPinCode,6);
        getIntent=getIntent();

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnRegister:
                // The name is checked before the pincode, so a blank pincode is only flagged once
                // a name is present. Both values are trimmed before they are checked and sent.
                if (TextUtils.isEmpty(mEditFirstName.getText().toString().trim())) {
                    mEditFirstName.setError("Enter  Name");
                } else {
                    mEditFirstName.setError(null);
                    if (TextUtils.isEmpty(mEditPinCode.getText().toString().trim())) {
                        mEditPinCode.setError("Enter Pincode");
                    } else {
                        mEditPinCode.setError(null);

                       callOTP(mEditFirstName.getText().toString().trim(),mEditPinCode.getText().toString().trim());
                    }
                }

                break;
            // Repeats the card1 checks but calls the OTP request directly, without swapping cards.
            // It reads the name and pincode fields, which keep their text while card1 is hidden.
            case R.id.resendOTP:
                if (TextUtils.isEmpty(mEditFirstName.getText().toString().trim())) {
                    mEditFirstName.setError("Enter Name");
                } else {
                    mEditFirstName.setError(null);
                    if (TextUtils.isEmpty(mEditPinCode.getText().toString().trim())) {
                        mEditPinCode.setError("Enter otp");
                    } else {
                        mEditPinCode.setError(null);
                        callSendOTPMoneyArt(mEditFirstName.getText().toString().trim(),mEditPinCode.getText().toString().trim());

                    }
                }
                break;

            // Verification reads the name and pincode back from the hidden card1 fields, so what
            // the user typed there before switching is what gets registered.
            case R.id.verifyOtpBtn:

                if (TextUtils.isEmpty(mEditOTP.getText().toString().trim())) {
                    mEditOTP.setError("Enter OTP");
                } else {
                    mEditOTP.setError(null);

                    // Only a 6-character OTP, once trimmed, is submitted. Any other length keeps
                    // the user on card2 with an error.
                    if (mEditOTP.getText().toString().trim().length() == 6) {
                    registerUser(mEditFirstName.getText().toString().trim(),mEditPinCode.getText().toString().trim(),mEditOTP.getText().toString().trim());

                    } else {
                        mEditOTP.setError("Enter Correct OTP");
                    }
                }
                break;
        }


    }

    /**
     * The cards are swapped before the request is sent, so the OTP entry shows even if the send
     * fails. From there the user can still press Resend.
     */
    private void callOTP(String name,String pincode) {
        card1.setVisibility(View.GONE);
        card2.setVisibility(View.VISIBLE);
        callSendOTPMoneyArt(name,pincode);
    }
    //********************Register User****************
    private void registerUser(String name,String pinCode,String otp) {

        RemitterCreationRequest mRequest = new RemitterCreationRequest();

        mRequest.setUserName(PrefUtils.getFromPrefs(mContext, "userid", ""));
        mRequest.setPassword(PrefUtils.getFromPrefs(mContext, "password", ""));
        mRequest.setMobileNumber(getIntent.getStringExtra("Number"));
        mRequest.setName(name);
        mRequest.setPinCode(pinCode);
        mRequest.setOtp(otp);

        // The dialog stays up until one of the two callbacks dismisses it.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        serviceCallApi =  ApiServiceGenerator.createService(ServiceCall_MoneyArt.class);
        serviceCallApi.getRemitterCreation(mRequest).enqueue(new Callback<MoneyEzAddCustomer>() {
            @Override
            public void onResponse(Call<MoneyEzAddCustomer> call, final Response<MoneyEzAddCustomer> response) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                MoneyEzAddCustomer mRemitterRespnseData = response.body();
                // This response carries its status code as a string, and "1" means success. Any
                // other value only shows the server message (an error status without a body shows
                // the HTTP status text), and the user stays on card2 and can retry.
                if (mRemitterRespnseData == null) {
                    ApplicationConstant.DisplayMessageDialog(MoneyRegisterMoneyArt.this, "Response", response.message());
                } else if (mRemitterRespnseData.getStatusCode().equalsIgnoreCase("1" )) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(MoneyRegisterMoneyArt.this);
                    builder.setMessage(mRemitterRespnseData.getMessage());
                    builder.setCancelable(true);
                    builder.setTitle("Response");
                    // Only this button moves on. Cancelling the dialog leaves the user on card2.
                    builder.setPositiveButton(
                            "Okay",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                    // The login runs asynchronously, so finish() below runs before
                                    // its response arrives.
                                    callMoneyArt(getIntent.getStringExtra("Number"));
                                   finish();

                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();



                } else {
                    ApplicationConstant.DisplayMessageDialog(MoneyRegisterMoneyArt.this, "Response", mRemitterRespnseData.getMessage());
                }
            }

            @Override
            public void onFailure(Call<MoneyEzAddCustomer> call, Throwable e) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A transport failure shows the exception message, and card2 stays visible for
                // another try.
                ApplicationConstant.displayToastMessage(mContext, e.getMessage());

            }
        });
    }
    /**
     * Logs in with the mobile number that was just registered. Here the status code is an int,
     * unlike the string code in the creation response. Status 1 goes on to checkData; any other
     * status, or no body, shows a generic "Error" toast, and a failed call its message, as this
     * screen has already finished. Any other exception while reading the response is swallowed.
     */
    private void callMoneyArt(String mobilnumber) {

        // Uses the same stored credentials as the creation request, but with the number passed in
        // rather than read from the intent.
        LoginRequest mRequest = new LoginRequest();
        mRequest.setUserName(PrefUtils.getFromPrefs(mContext, "userid", ""));
        mRequest.setPassword(PrefUtils.getFromPrefs(mContext, "password", ""));
        mRequest.setMobileNumber(mobilnumber);
        serviceCallApi =  ApiServiceGenerator.createService(ServiceCall_MoneyArt.class);
        serviceCallApi.getLoginMoneyArt(mRequest).enqueue(new Callback<LoginResponse_MoneyArt>() {
            @Override
            public void onResponse(Call<LoginResponse_MoneyArt> call, final Response<LoginResponse_MoneyArt> response) {
                try {
                    LoginResponse_MoneyArt mResponse = response.body();

                    // The body is checked for null before its status is read. For example, an
                    // error status with no body takes the "Error" branch.
                    if (mResponse != null && mResponse.getStatusCode()==1) {
                        checkData(mResponse,mobilnumber);
                    } else {
                        ApplicationConstant.displayToastMessage(mContext, "Error");
                    }

                } catch (Exception ignored) {

                }

            }

            @Override
            public void onFailure(Call<LoginResponse_MoneyArt> call, Throwable t) {
                ApplicationConstant.displayToastMessage(mContext, t.getMessage());

            }
        });
    }
    /**
     * Requests an OTP for the intent's number and toasts the server message. Both status branches
     * show that message.
     */
    private void callSendOTPMoneyArt(String name,String pincode) {

        LoginRequest mRequest = new LoginRequest();
        mRequest.setUserName(PrefUtils.getFromPrefs(mContext, "userid", ""));
        mRequest.setPassword(PrefUtils.getFromPrefs(mContext, "password", ""));
        mRequest.setMobileNumber(getIntent.getStringExtra("Number"));
        serviceCallApi =  ApiServiceGenerator.createService(ServiceCall_MoneyArt.class);
        serviceCallApi.getsendOTPMoneyArt(mRequest).enqueue(new Callback<LoginResponse_MoneyArt>() {
            @Override
            public void onResponse(Call<LoginResponse_MoneyArt> call, final Response<LoginResponse_MoneyArt> response) {
                try {
                    LoginResponse_MoneyArt mResponse = response.body();
                    if (mResponse.getStatusCode()==1) {
                        ApplicationConstant.displayToastMessage(mContext, mResponse.getMessage());
                    } else {
                        ApplicationConstant.displayToastMessage(mContext, mResponse.getMessage());
                    }

                } catch (Exception ignored) {
                }

            }

            @Override
            public void onFailure(Call<LoginResponse_MoneyArt> call, Throwable t) {

            }
        });
    }
    /**
     * Stores the login data as strings under MoneyArt-prefixed keys. OTPActivity later reads
     * "MoneyArtMobileNumber" and "MoneyArtRemitterID" from them when it builds its requests. The
     * three limit and ID values are also passed as extras in their original types.
     */
    private void checkData(LoginResponse_MoneyArt mLoginMoneyArtResponse, String mobile) {

        PrefUtils.saveToPrefs(mContext, "MoneyArtMobileNumber",mobile );
        PrefUtils.saveToPrefs(mContext, "MoneyArtAvailableLimit", String.valueOf(mLoginMoneyArtResponse.getData().getAvailableLimit()));
        PrefUtils.saveToPrefs(mContext, "MoneyArtMonthlyLimit", String.valueOf(mLoginMoneyArtResponse.getData().getMonthlyLimit()));
        PrefUtils.saveToPrefs(mContext, "MoneyArtRemitterID", String.valueOf(mLoginMoneyArtResponse.getData().getRemitterID()));
        PrefUtils.saveToPrefs(mContext, "MoneyArtRemitterName", String.valueOf(mLoginMoneyArtResponse.getData().getName()));

        Intent intent = new Intent(mContext, ViewBeneficaryListActivityMoneyArt.class);
        intent.putExtra("MoneyArtMobileNumber",mobile);
        // Marks the beneficiary list as opened after registration. OTPActivity puts "OTPActivity"
        // in the same extra.
        intent.putExtra("FromSnackBar", "REGISTER");
        intent.putExtra("MoneyArtAvailableLimit",mLoginMoneyArtResponse.getData().getAvailableLimit());
        intent.putExtra("MoneyArtMonthlyLimit",mLoginMoneyArtResponse.getData().getMonthlyLimit());
        intent.putExtra("MoneyArtRemitterID",mLoginMoneyArtResponse.getData().getRemitterID());

        startActivity(intent);
        // Closes this screen so that back does not return to a finished registration.
        finish();

    }
}
