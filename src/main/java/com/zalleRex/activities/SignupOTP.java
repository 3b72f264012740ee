/*
 * Collects a mobile number for sign-up and requests an OTP for it through RestService as soon as
 * ten digits are entered. bindViews reuses the forgot_password layout, hiding its toolbar and
 * button and relabelling the field and description. The text watcher calls sendOTPTOCustomer,
 * which shows a progress dialog that each callback outcome dismisses. On a "Success" status the
 * activity finishes and opens SignUpActivity with the number under the "mobileNumber" extra; any
 * other status shows the server remarks and moves to LoginActivity instead.
 */
package com.zalleRex.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.pojo.recharge_response.RechargeResponse;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

public class SignupOTP extends AppCompatActivity implements View.OnClickListener {


    private Context mContext;
    private AppCompatButton mBtnForgetPassword;
    private EditText mEditBoxForget;
    private TextView mTxtDesc;
    /**
     * Client for the OTP request, created along with each instance of this activity.
     */
    RestService restService = new RestService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password);
        bindViews();
    }

    private void bindViews() {
        // mContext must be set here, before the first text change, because sendOTPTOCustomer and
        // its callbacks use it for the dialog, the intents and the toasts.
        mContext = this;
        mEditBoxForget = (EditText) findViewById(R.id.editBoxForget);
        mBtnForgetPassword = (AppCompatButton) findViewById(R.id.btnForgetPassword);
        mTxtDesc = (TextView) findViewById(R.id.txtDesc);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setVisibility(View.GONE);
        toolbar.setTitle("Register");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBtnForgetPassword.setOnClickListener(this);


        mEditBoxForget.setHint("Mobile Number");
        mTxtDesc.setText("We'll send  OTP to your  mobile  using which  you will be able to create a new Account.");
        // Number input type brings up a digit keyboard, so in normal typing the ten-character
        // check below counts digits.
        mEditBoxForget.setInputType(InputType.TYPE_CLASS_NUMBER);

        // With the button hidden, the request is driven only by the text watcher below; onClick
        // runs only if this view is shown again.
        mBtnForgetPassword.setVisibility(View.GONE);

        // The OTP request is sent as soon as a full 10-digit number has been typed
        mEditBoxForget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed length must equal exactly 10: nine characters send nothing, an eleventh
                // digit sends nothing, and deleting back to ten characters sends the request
                // again.
                if (mEditBoxForget.getText().toString().trim().length() == 10) {
                    sendOTPTOCustomer(mEditBoxForget.getText().toString().trim());
                }
            }
        });
    }


    private void sendOTPTOCustomer(final String mobileNumber) {
        // Hides the soft keyboard, then shows a modal progress dialog that the success, invalid
        // and failure branches each dismiss.
        ApplicationConstant.hideKeypad(SignupOTP.this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        restService.sendOTPTOCustomer(mobileNumber, new RestCallback<RechargeResponse>() {
            @Override
            public void success(final RechargeResponse sendOTPPostResponse) {
                // The isShowing guard lets dismiss run only while the dialog is still on screen.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // The status is compared case-sensitively with "Success"; a null status would
                // throw a NullPointerException here.
                if (sendOTPPostResponse.getStatus().equals("Success")) {
                    // finish() is called before the next screen starts, so Back from
                    // SignUpActivity does not return to this screen.
                    finish();

                    Intent intent = new Intent(mContext, SignUpActivity.class);
                    intent.putExtra("mobileNumber",mobileNumber);
                    startActivity(intent);


                } else {
                    // Any status other than "Success" shows the server remarks as a toast, closes
                    // this screen and opens LoginActivity.
                    ApplicationConstant.displayToastMessage(SignupOTP.this, sendOTPPostResponse.getRemarks());
                    finish();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }

            }

            @Override
            public void invalid() {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }

            @Override
            public void failure(String msg) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // The failure message is shown as a long toast, and the screen stays open so the
                // number can be edited and sent again.
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnForgetPassword:
                // Only emptiness is checked here: any non-blank text clears the error, with no
                // length rule and no request sent.
                if (TextUtils.isEmpty(mEditBoxForget.getText().toString().trim())) {

                    mEditBoxForget.setError("Enter Number");
                } else {

                    mEditBoxForget.setError(null);
                }
                break;
        }
    }
}
