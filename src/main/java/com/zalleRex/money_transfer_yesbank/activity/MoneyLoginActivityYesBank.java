/*
 * Login screen for money transfer, keyed by the sender's mobile number. The number is checked only
 * for being non-empty, then the sender's details are requested with the stored credentials. The
 * answer decides the next screen: OTP confirmation through a resend, registration, or the
 * dashboard after the sender's details are saved to preferences. Any other answer is shown in a
 * dialog.
 */
package com.zalleRex.money_transfer_yesbank.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.money_transfer_yesbank.RestServiceYesBank;
import com.zalleRex.money_transfer_yesbank.pojo.benadd.YesAddBenResponse;
import com.zalleRex.money_transfer_yesbank.pojo.loginyesbank.YesBankMoneyLogin;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;

public class MoneyLoginActivityYesBank extends AppCompatActivity implements View.OnClickListener {

    private EditText mMoneyTransfermobilenumber;
    private Button mMoneyTransferLogin;
    Context mContext;
    PrefUtils prefs;
    RestServiceYesBank restServiceYesBank = new RestServiceYesBank();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);
        bindViews();

    }

    private void bindViews() {
        mContext = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setTitle("Money Transfer");
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        mMoneyTransfermobilenumber = (EditText) findViewById(R.id.moneyTransfermobilenumber);
        mMoneyTransferLogin = (Button) findViewById(R.id.moneyTransferLogin);

        mMoneyTransferLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.moneyTransferLogin:
                // Only an empty or all-space entry is rejected; length and digits are not checked
                // here.
                if (TextUtils.isEmpty(mMoneyTransfermobilenumber.getText().toString().trim())) {
                    mMoneyTransfermobilenumber.setError("Enter mobile number");
                    return;
                } else {
                    mMoneyTransfermobilenumber.setError(null);
                    getUserDetails(mMoneyTransfermobilenumber.getText().toString().trim());
                }

                break;

        }

    }

    private void getUserDetails(final String mobile) {
        // Hides the keyboard before the blocking progress dialog appears.
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();


        restServiceYesBank.getUserDetails(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                mobile,
                new RestCallback<YesBankMoneyLogin>() {
                    @Override
                    public void success(YesBankMoneyLogin response) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // The remarks check runs first. For example, a response with code "1" and
                        // remarks "Customer not verified" still goes to the OTP resend, not the
                        // dashboard.
                        if (response.getRemarks().equals("Customer not verified")) {
                            resendOTp(mobile);
                        } else if (response.getResponseCode().equals("2")) {
                            Intent intent = new Intent(mContext, MoneyRegisterYesBank.class);
                            intent.putExtra("mobile", mobile);
                            startActivity(intent);
                        } else if (response.getResponseCode().equals("1") && response.getStatus().equals("Success")) {
                            // The keys saved here are the ones the dashboard reads for its
                            // greeting and limits. "YSEBANUSERNAME" holds the entered mobile
                            // number, and the dashboard's refresh sends it back.
                            prefs.saveToPrefs(mContext, ConstantYesBank.SENSERMOBILE, response.getData().getSENDERALTMOBILENO());
                            prefs.saveToPrefs(mContext, "YSEBANUSERNAME", mobile);
                            prefs.saveToPrefs(mContext, "YSEBANKFIRSTNAME", response.getData().getSEDNERFNAME());
                            prefs.saveToPrefs(mContext, "YESBANKLASTNAME", response.getData().getSENDERLNAME());
                            prefs.saveToPrefs(mContext, "SENDERTITLE", response.getData().getSENDERTITLE());
                            // The monthly balance is saved as the total limit and the available
                            // balance as the remaining limit.
                            prefs.saveToPrefs(mContext, "SENDERTOTALLIMIT", response.getData().getSENDERMONTHLYBAL());
                            prefs.saveToPrefs(mContext, "SENDERREMAININGLIMIT", response.getData().getSENDERAVAILBAL());
                            Intent intent = new Intent(mContext, MoneyDetailsFragmentYesBank.class);
                            intent.putExtra("tabPosition", 0);
                            startActivity(intent);
                        } else {
                            // Any other combination, such as a code other than "1" or "2", is
                            // shown in a dialog built from the response's status and remarks.
                            ApplicationConstant.DisplayMessageDialog(MoneyLoginActivityYesBank.this, response.getStatus(), response.getRemarks());
                        }
                    }

                    @Override
                    public void invalid() {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(String message) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();

                    }
                });
    }

    /**
     * Uses a fresh RestServiceYesBank instead of the shared field. On success the OTP screen gets
     * the mobile number, the RG code and the bene id as extras.
     */
    private void resendOTp(final String mobile) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        RestServiceYesBank restService = new RestServiceYesBank();


        restService.resendOTPLoginMoneyYesBank(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                mobile,
                new RestCallback<YesAddBenResponse>() {
                    @Override
                    public void success(YesAddBenResponse response) {
                        if (response.getStatus().equals("Success")) {
                            Intent intent = new Intent(mContext, OTPConfirmationActivity.class);
                            intent.putExtra("YSEBANUSERNAME", mobile);
                            intent.putExtra("YSEBANRGCODE", response.getData().getRGCode());
                            intent.putExtra("YSEBANKBENEID", response.getData().getBeneid());
                            startActivity(intent);
                        } else {
                            Toast.makeText(mContext, response.getRemarks(), Toast.LENGTH_SHORT).show();
                        }
                        // The dialog is closed only after the next screen is started or the toast
                        // is shown.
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
                    public void failure(String message) {
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }


                    }
                });
    }
}
