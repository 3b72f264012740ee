/*
 * Asks the user for a sender mobile number and looks that sender up on the money-transfer service.
 * It reuses the OTP dialog layout for this: bindViews relabels the verify button as a search
 * button, hides the resend button and changes the input hint. A tap checks that the field is not
 * empty and calls getUserDetails, which sends the number with the stored login name and password.
 * The reply decides whether the register screen, the beneficiary list or an error dialog comes
 * next.
 */
package com.zalleRex.money_transfer_spaisa;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleRex.MainActivity;
import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.money_transfer_spaisa.pojo.login.SpaisaMoneyLogin;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestServiceSPaisa;

import java.io.Serializable;

public class MoneyLoginActivitySPaisa extends MainActivity {


    @BindView(R.id.verifyOtpBtn)
    Button mVerifyOtpBtn;
    @BindView(R.id.otpET)
    EditText mOtpET;
    @BindView(R.id.resendOtpBtn)
    Button mResendOtpBtn;

    Context mContext;
    PrefUtils prefs;

    RestServiceSPaisa restService = new RestServiceSPaisa();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated into the inherited frame before ButterKnife.bind; otherwise
        // the required views are not found and binding throws.
        getLayoutInflater().inflate(R.layout.dialog_confirm, frameLayout);
        addmob();
        ButterKnife.bind(this);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        mVerifyOtpBtn.setText("Search ");
        mResendOtpBtn.setVisibility(View.GONE);
        mOtpET.setHint("Mobile Number");
    }

    @OnClick(R.id.verifyOtpBtn)
    void varyfi() {
        if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {
            mOtpET.setError("Enter UserName");
        } else {
            mOtpET.setError(null);
            getUserDetails(mOtpET.getText().toString().trim());
        }
    }

    private void getUserDetails(final String mobileNo) {
        ApplicationConstant.hideKeypad(MoneyLoginActivitySPaisa.this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        // Credentials are read from preferences under userName and password, and an empty string
        // is sent when either is absent.
        restService.getUserDetails(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), mobileNo, new RestCallback<SpaisaMoneyLogin>() {
                    @Override
                    public void success(SpaisaMoneyLogin spaisaMoneyLogin) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                        // Response status 2 is checked first. Both status fields are compared by
                        // calling equals on the returned value, so a null in either field throws
                        // here.
                        if (spaisaMoneyLogin.getResponseStatus().equals("2")) {
                            // Sender not registered yet: open the sign-up screen.
                            Intent intent = new Intent(mContext, MoneyRegisterSPaisa.class);
                            intent.putExtra("mobileNumber", mobileNo);
                            startActivity(intent);
                        } else if (spaisaMoneyLogin.getResponseStatus().equals("1") &&
                                spaisaMoneyLogin.getStatus().equals("Success")) {
                            // Reached only when the response status is 1 and the text status reads
                            // Success; any other combination falls through to the message dialog
                            // below.
                            Intent intent = new Intent(mContext, ViewBeneficaryListActivitySPaisa.class);
                            Bundle bundle = new Bundle();
                            // The beneficiary list is passed as one Serializable extra, so its
                            // runtime class must implement Serializable or this cast throws
                            // ClassCastException.
                            bundle.putSerializable("beneficaryList", (Serializable) spaisaMoneyLogin.getData().getBeneficiary());
                            intent.putExtras(bundle);
                            // The looked-up number is kept under senderMobile before the list
                            // screen opens.
                            PrefUtils.saveToPrefs(mContext, "senderMobile", mobileNo);
                            startActivity(intent);
                        } else {
                            ApplicationConstant.DisplayMessageDialog(MoneyLoginActivitySPaisa.this, spaisaMoneyLogin.getStatus(), spaisaMoneyLogin.getRemarks());
                        }
                    }

                    // invalid only closes the progress dialog and shows the user nothing.
                    @Override
                    public void invalid() {
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                    }

                    @Override
                    public void failure(String msg) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
                    }
                });

    }

    /**
     * Back always goes up to the parent declared for this activity rather than to the previous
     * screen, and NavUtils needs that parent to be declared.
     */
    @Override
    public void onBackPressed() {
        NavUtils.navigateUpFromSameTask(this);
    }
    private void addmob(){
    }
}
