/*
 * Logs a remitter into the money-transfer service by mobile number and sends them on by result.
 * The number is posted with the user ID and password from preferences. A status code of 1 saves
 * the remitter's mobile number, limits, ID and name to preferences and opens the beneficiary list
 * with the same values as extras. Any other status opens registration with the number. A null body
 * or a network failure shows a toast and keeps this screen open.
 */
package com.zalleRex.moneytransfer_money_art.activity;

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

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.moneytransfer_money_art.help.ApiServiceGenerator;
import com.zalleRex.moneytransfer_money_art.help.ServiceCall_MoneyArt;
import com.zalleRex.moneytransfer_money_art.pojo.login.LoginRequest;
import com.zalleRex.moneytransfer_money_art.pojo.login.LoginResponse_MoneyArt;
import com.zalleRex.utils.ApplicationConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyLoginActivityMoneyArt extends AppCompatActivity implements View.OnClickListener {

    private EditText mMoneyTransfermobilenumber;
    private Button mMoneyTransferLogin;
    Context mContext;

    PrefUtils prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);
        bindViews();
    }

    private void bindViews() {
        mContext = this;

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar serves as the action bar, and its back arrow closes this screen.
        setSupportActionBar(mToolbar);

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setTitle("Money ");

        if (mToolbar != null) {
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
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

                // Only emptiness is checked, so any non-blank text, whatever its length or
                // characters, is sent as the mobile number.
                if (TextUtils.isEmpty(mMoneyTransfermobilenumber.getText().toString().trim())) {
                    mMoneyTransfermobilenumber.setError("Enter mobile number");
                }  else {
                    mMoneyTransfermobilenumber.setError(null);
                    callMoneyArt(mMoneyTransfermobilenumber.getText().toString().trim());
                }
                break;


            default: {
                break;
            }

        }
    }




    /**
     * mobile is final because the callback passes it on to the next screen.
     */
    private void callMoneyArt(final String mobile) {

        LoginRequest loginRequest=new LoginRequest();

        loginRequest.setUserName(prefs.getFromPrefs(mContext, "userid", ""));
        loginRequest.setPassword(prefs.getFromPrefs(mContext, "password", ""));
        loginRequest.setMobileNumber(mobile);

        final ProgressDialog progressDialog=CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        ServiceCall_MoneyArt moneyArtApiService = ApiServiceGenerator.createService(ServiceCall_MoneyArt.class);
        Call<LoginResponse_MoneyArt> loginCall = moneyArtApiService.getLoginMoneyArt(loginRequest);
        loginCall.enqueue(new Callback<LoginResponse_MoneyArt>() {
            @Override
            public void onResponse(Call<LoginResponse_MoneyArt> call, Response<LoginResponse_MoneyArt> response) {
                if(progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // Retrofit gives a null body for an unsuccessful HTTP response, which falls to the
                // generic "Error" toast below.
                LoginResponse_MoneyArt loginNew=response.body();

                if(loginNew!=null)
                {
                    // Status 1 means a known remitter; every other code in a non-null body goes to
                    // registration.
                    if (loginNew.getStatusCode() == 1) {

                        checkData(loginNew,mobile);

                    } else {
                        // Unknown mobile number: go to registration
                        Intent i = new Intent(mContext, MoneyRegisterMoneyArt.class);
                        // The typed number goes to registration under the "Number" extra, and
                        // finishing here means back from registration does not return to this
                        // screen.
                        i.putExtra("Number", mobile);
                        startActivity(i);
                        finish();
                    }
                }else{
                    ApplicationConstant.displayToastMessage(mContext, "Error");

                }


            }

            @Override
            public void onFailure(Call<LoginResponse_MoneyArt> call, Throwable t) {
                if(progressDialog!=null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                ApplicationConstant.displayToastMessage(mContext, t.getMessage());

            }
        });
    }

    /**
     * Expects getData() to be present whenever the status is 1. Values are saved as strings under
     * the "MoneyArt" keys; MoneyAddBeneficiaryMoneyMart later reads "MoneyArtMobileNumber" and
     * "MoneyArtRemitterID" from them.
     */
    private void checkData(LoginResponse_MoneyArt loginNew,String mobile) {
        prefs.saveToPrefs(mContext, "MoneyArtMobileNumber", mobile);
        prefs.saveToPrefs(mContext, "MoneyArtAvailableLimit", String.valueOf(loginNew.getData().getAvailableLimit()));
        prefs.saveToPrefs(mContext, "MoneyArtMonthlyLimit", String.valueOf(loginNew.getData().getMonthlyLimit()));
        prefs.saveToPrefs(mContext, "MoneyArtRemitterID", String.valueOf(loginNew.getData().getRemitterID()));

        prefs.saveToPrefs(mContext, "MoneyArtRemitterName", String.valueOf(loginNew.getData().getName()));

        Intent i = new Intent(mContext, ViewBeneficaryListActivityMoneyArt.class);
        // The same values also go into the intent as extras in their original types, not converted
        // to strings, with "FromSnackBar" set to "LOGIN" to mark where the list was opened from.
        i.putExtra("MoneyArtMobileNumber", mobile);
        i.putExtra("FromSnackBar", "LOGIN");
        i.putExtra("MoneyArtAvailableLimit", loginNew.getData().getAvailableLimit());
        i.putExtra("MoneyArtMonthlyLimit", loginNew.getData().getMonthlyLimit());
        i.putExtra("MoneyArtRemitterID", loginNew.getData().getRemitterID());
        i.putExtra("MoneyArtRemitterName", loginNew.getData().getName());
        startActivity(i);
        // Finishing here keeps the login screen off the back stack once the list opens.
        finish();

    }


}
