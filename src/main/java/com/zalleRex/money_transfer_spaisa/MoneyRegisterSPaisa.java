/*
 * Registers a new money-transfer sender and confirms the registration with a one-time password.
 * The form shows only number, first name and last name, and the number is prefilled from the
 * mobileNumber extra. btnregister checks the three fields in order, and registerUser sends them
 * with the stored credentials. A Success reply opens DisplayOTPDialog with the returned reference
 * code; there a one-second timer unlocks the resend button after about a minute, resend requests a
 * new code and verify submits the entered code. A verified code saves the number as senderMobile,
 * closes this screen and opens AddBeneficiarySPaisa.
 */
package com.zalleRex.money_transfer_spaisa;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.zalleRex.pojo.recharge_response.RechargeResponse;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestServiceSPaisa;

import java.util.Timer;
import java.util.TimerTask;

public class MoneyRegisterSPaisa extends AppCompatActivity {

    Context mContext;

    /**
     * ButterKnife does not bind these dialog views; DisplayOTPDialog assigns them from the newly
     * inflated dialog layout each time it runs.
     */
    private Button mVerifyOtpBtn, mResendOtpBtn;
    private EditText mOtpET;
    private TextView mOtpVerificationTV;
    PrefUtils prefs;

    @BindView(R.id.editNumber)
    EditText mEditNumber;
    @BindView(R.id.editFirstName)
    EditText mEditFirstName;
    @BindView(R.id.editLastName)
    EditText mEditLastName;
    @BindView(R.id.radioButtonMale)
    RadioButton mRadioButtonMale;
    @BindView(R.id.radioButtonFeMale)
    RadioButton mRadioButtonFeMale;
    @BindView(R.id.editMotherMiddleName)
    EditText mEditMotherMiddleName;
    @BindView(R.id.editNationality)
    EditText mEditNationality;
    @BindView(R.id.editDob)
    EditText mEditDob;
    @BindView(R.id.edAddress)
    EditText mEdAddress;
    @BindView(R.id.spinnerState)
    Spinner mSpinnerState;
    @BindView(R.id.edPinCode)
    EditText mEdPinCode;
    @BindView(R.id.btnRegister)
    Button mBtnRegister;

    /**
     * Countdown state shared by the timer task and the back-key handler. timerCounter counts down
     * from 61 toward sec, and both places reset it to 61 so the next dialog starts a full
     * countdown.
     */
    int timerCounter = 61;
    int sec = 0;


    RestServiceSPaisa restService = new RestServiceSPaisa();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_register);
        addmob();
        // Binding needs the content view set above, and bindViews then relies on the bound fields.
        ButterKnife.bind(this);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        Toolbar mainToolbar = (Toolbar) findViewById(R.id.toolbar);
        mainToolbar.setVisibility(View.VISIBLE);
        mainToolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        mainToolbar.setTitle("Register");
        if (mainToolbar != null) {
            // The toolbar arrow closes this screen without registering.
            mainToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Only the number and names are sent to the service, so the other registration fields are
        // hidden.
        mRadioButtonMale.setVisibility(View.GONE);
        mRadioButtonFeMale.setVisibility(View.GONE);
        mEditMotherMiddleName.setVisibility(View.GONE);
        mEditNationality.setVisibility(View.GONE);
        mEditDob.setVisibility(View.GONE);
        mEdAddress.setVisibility(View.GONE);
        mEdPinCode.setVisibility(View.GONE);
        // Prefilled from the caller; a missing extra gives null, which leaves the field empty.
        mEditNumber.setText(getIntent().getStringExtra("mobileNumber"));
        mSpinnerState.setVisibility(View.GONE);
    }

    @OnClick(R.id.btnRegister)
    void btnregister() {
        // Fields are checked in order and only the first empty one gets an error. An error on a
        // later field stays visible until checking reaches that field and clears it.
        if (TextUtils.isEmpty(mEditNumber.getText().toString().trim())) {
            mEditNumber.setError("Enter Number");
        } else {
            mEditNumber.setError(null);
            if (TextUtils.isEmpty(mEditFirstName.getText().toString().trim())) {
                mEditFirstName.setError("Enter First Name");
            } else {
                mEditFirstName.setError(null);
                if (TextUtils.isEmpty(mEditLastName.getText().toString().trim())) {
                    mEditLastName.setError("Enter Last Name");
                } else {
                    mEditLastName.setError(null);
                    registerUser(mEditNumber.getText().toString().trim(),
                            mEditFirstName.getText().toString().trim(),
                            mEditLastName.getText().toString().trim());
                }
            }
        }
    }

    private void registerUser(final String number, String firstName, String lastName) {
        ApplicationConstant.hideKeypad(MoneyRegisterSPaisa.this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        // Credentials are read from preferences under userName and password, with an empty string
        // when either is absent.
        restService.registerUserForMoneyTransfer(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), number, firstName,
                lastName, new RestCallback<AddBeneficaryResponse>() {
                    @Override
                    public void success(AddBeneficaryResponse addBeneficaryResponse) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                        // Only a Success reply carries the reference code that the OTP dialog
                        // needs for both resend and verify. Any other reply is shown with its
                        // remarks and the form stays open.
                        if (addBeneficaryResponse.getStatus().equals("Success")) {
                            DisplayOTPDialog(addBeneficaryResponse.getData().getOTCRef(), number);
                        } else {
                            ApplicationConstant.DisplayMessageDialog(MoneyRegisterSPaisa.this, addBeneficaryResponse.getStatus(), addBeneficaryResponse.getRemarks());
                        }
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
                        Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Builds and shows the OTP dialog for one registration attempt. The resend and verify
     * listeners capture otcRefCode and registerNumber. The single Timer created here is cancelled
     * on successful verify, on the back key, or when the countdown ends.
     */
    private void DisplayOTPDialog(final String otcRefCode, final String registerNumber) {
        View promptsView = getLayoutInflater().inflate(R.layout.dialog_confirm, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // The dialog is not cancelable, so back does not close it by default; the key listener
        // below handles back itself so that it can stop the timer first.
        alertDialogBuilder.setTitle("Confirm OTP").setCancelable(false).setView(promptsView);
        mVerifyOtpBtn = (Button) promptsView.findViewById(R.id.verifyOtpBtn);
        mOtpET = (EditText) promptsView.findViewById(R.id.otpET);
        mOtpET.setInputType(InputType.TYPE_CLASS_TEXT);
        mResendOtpBtn = (Button) promptsView.findViewById(R.id.resendOtpBtn);
        mOtpVerificationTV = (TextView) promptsView.findViewById(R.id.otpVerificationTV);
        final AlertDialog alert = alertDialogBuilder.create();
        mOtpET.setInputType(InputType.TYPE_CLASS_TEXT);
        //start the timer
        final Timer timer = new Timer();
        // The resend button starts greyed out and disabled until the countdown finishes.
        mResendOtpBtn.setClickable(false);
        mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
        mResendOtpBtn.setEnabled(false);
        // The task runs at once and then every 1000 ms on the timer's background thread, so all
        // view changes are posted to the UI thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Worked trace: timerCounter starts at 61. The first tick, at 0 s, shows 0
                        // :60, and the tick at 60 s shows 0 :0. The tick at 61 s finds the counter
                        // equal to sec (0), so it stops the timer, resets the counter to 61 and
                        // enables resend.
                        if (timerCounter == sec) {
                            timer.cancel();
                            timerCounter = 61;
                            mResendOtpBtn.setClickable(true);
                            mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                            mResendOtpBtn.setEnabled(true);
                        } else {
                            timerCounter--;
                            mOtpVerificationTV.setText("0 :" + String.valueOf(timerCounter));
                        }
                    }
                });
            }
        }, 0, 1000);

        // Resend asks the service for a new code for the same reference and number. The countdown
        // is not restarted, so the button stays enabled afterwards.
        mResendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplicationConstant.hideKeypad(MoneyRegisterSPaisa.this);
                final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
                pDialog.show();
                restService.resendOTP(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), otcRefCode, registerNumber, new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse rechargeResponse) {
                        if (rechargeResponse.getStatus().equals("Success")) {
                            Toast.makeText(mContext, rechargeResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, rechargeResponse.getRemarks(), Toast.LENGTH_SHORT).show();
                        }
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                    }

                    @Override
                    public void invalid() {
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                    }

                    // A request failure only closes the progress dialog here, whereas verify also
                    // shows the message.
                    @Override
                    public void failure(String errorMessage) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                    }
                });

            }
        });

        mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ApplicationConstant.hideKeypad(MoneyRegisterSPaisa.this);
                // An empty code is rejected on the device without sending a request.
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
                    mOtpET.setError("Enter OTP");
                } else {
                    final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
                    pDialog.show();
                    restService.verifyOTP(PrefUtils.getFromPrefs(mContext, "userName", ""),
                            PrefUtils.getFromPrefs(mContext, "password", ""), registerNumber,
                            otcRefCode, mOtpET.getText().toString().trim(), new RestCallback<RechargeResponse>() {
                                @Override
                                public void success(RechargeResponse rechargeResponse) {
                                    // On Success the timer and dialog are closed and this screen
                                    // finishes before AddBeneficiarySPaisa starts, so pressing
                                    // back there does not return to the registration form.
                                    if (rechargeResponse.getStatus().equals("Success")) {
                                        ApplicationConstant.displayToastMessage(mContext, rechargeResponse.getRemarks());
                                        timer.cancel();
                                        alert.dismiss();
                                        finish();
                                        // Registration successful, open the add beneficiary page.
                                        Intent intent = new Intent(MoneyRegisterSPaisa.this, AddBeneficiarySPaisa.class);
                                        // The verified number is saved as senderMobile before the
                                        // next screen starts.
                                        PrefUtils.saveToPrefs(mContext, "senderMobile", registerNumber);
                                        startActivity(intent);
                                    } else {
                                        // A failed verification keeps the dialog and timer
                                        // running, so the user can try again or request a new
                                        // code.
                                        ApplicationConstant.DisplayMessageDialog(MoneyRegisterSPaisa.this, rechargeResponse.getStatus(), rechargeResponse.getRemarks());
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
                                    Toast.makeText(mContext, errorMessage, Toast.LENGTH_LONG).show();
                                }
                            });
                }
            }
        });

        // Back cancels the timer and resets timerCounter before dismissing, so a later dialog
        // counts down from 61 again; returning true consumes the key.
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    timer.cancel();
                    timerCounter = 61;
                    alert.dismiss();
                    return true;
                }
                return false;
            }
        });
        alert.show();
    }
    private void addmob(){
    }
}
