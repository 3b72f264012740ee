/*
 * Adds a bank beneficiary for the remitter whose mobile number the login screen saved. On start it
 * reads that number from preferences and fetches a bank list from the service, which fills a
 * spinner; picking a bank copies its IFSC code into the IFSC field. Tapping add checks name,
 * account and IFSC in that order, then sends them with the stored user ID, password and remitter
 * ID. A status code of 1 opens the beneficiary list and closes this screen. Each network call
 * shows a progress dialog that its callbacks dismiss.
 */
package com.zalleRex.moneytransfer_money_art.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.moneytransfer_money_art.help.ApiServiceGenerator;
import com.zalleRex.moneytransfer_money_art.help.ServiceCall_MoneyArt;
import com.zalleRex.moneytransfer_money_art.pojo.addbene.AddBeneRequest;
import com.zalleRex.moneytransfer_money_art.pojo.banklist.MoneyArtBankList;
import com.zalleRex.moneytransfer_money_art.pojo.recipientcreation.RecipientCreationResponce;
import com.zalleRex.utils.ApplicationConstant;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyAddBeneficiaryMoneyMart extends AppCompatActivity implements View.OnClickListener {

    private EditText mEdBeneficiaryName, mEdBankAccountNumber, editTextEnterOtp;
    private EditText mEdIfscCode;
    private Button mBtnAddBeneficary, btnAddBeneficaryClose, mBtnverifyOtpBtn, mBtnResend;
    private ScrollView mTopLayout;
    private Spinner mSpinnerMasterBankList;
    Context mContext;
    ServiceCall_MoneyArt serviceCallApi;
    TextView mTxtTitle;
    private ImageView cancel;
    private Button mTxtValidate;
    Toolbar toolbar;
    CardView card2;
    LinearLayout card1;
    RelativeLayout relativeLayout;
    PrefUtils prefs;



    /**
     * mobileNumber is filled once in bindViews from the "MoneyArtMobileNumber" preference, which
     * MoneyLoginActivityMoneyArt saves on a successful login; it stays empty if that key was never
     * saved.
     */
    String mobileNumber="",recipentsId="";

    /**
     * Starts empty, so the spinner listener's size check finds nothing before the bank list
     * arrives; spinner positions index straight into this list.
     */
    private List<MoneyArtBankList> masterBankLIst = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_beneficiary);
        bindViews();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        callBene();

    }


    private void bindViews() {
        mContext = this;

        mTopLayout = (ScrollView) findViewById(R.id.topLayout);

        mSpinnerMasterBankList = (Spinner) findViewById(R.id.spinnerMasterBankList);
        cancel = (ImageView) findViewById(R.id.imgClose);
        mEdBeneficiaryName = (EditText) findViewById(R.id.edBeneficiaryName);
        editTextEnterOtp = (EditText) findViewById(R.id.editTextEnterOtp);
        // OTP entry is capped at 6 characters.
        setEditTextMaxLength(editTextEnterOtp, 6);
        mEdBankAccountNumber = (EditText) findViewById(R.id.edBankAccountNumber);
        mTxtValidate = (Button) findViewById(R.id.txtValidate);
        btnAddBeneficaryClose = (Button) findViewById(R.id.btnAddBeneficaryClose);
        mEdIfscCode = (EditText) findViewById(R.id.edIfscCode);
        mBtnAddBeneficary = (Button) findViewById(R.id.btnAddBeneficary);
        mBtnverifyOtpBtn = (Button) findViewById(R.id.verifyOtpBtn);
        mBtnResend =(Button) findViewById(R.id.resendOTP);
        mBtnResend.setVisibility(View.GONE);

        mTopLayout = (ScrollView) findViewById(R.id.topLayout);
        mTxtTitle = (TextView) findViewById(R.id.TxtTitle);


        card1 = (LinearLayout) findViewById(R.id.card1);
        card2 = (CardView) findViewById(R.id.card2);

        mTxtTitle.setVisibility(View.VISIBLE);
        // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_size_12sp));
        mTxtTitle.setText(" Money ");

        mTxtValidate.setOnClickListener(this);
        mTxtValidate.setVisibility(View.GONE);
        btnAddBeneficaryClose.setOnClickListener(this);
        mBtnAddBeneficary.setOnClickListener(this);
        mBtnverifyOtpBtn.setOnClickListener(this);
        mBtnResend.setOnClickListener(this);

        cancel.setOnClickListener(this);
        cancel.setVisibility(View.GONE);

        // An empty default means the add request is sent with an empty mobile number if no login
        // stored one.
        mobileNumber = prefs.getFromPrefs(mContext, "MoneyArtMobileNumber", "");



        // Starts the bank list request and installs the spinner listener that copies IFSC codes.
        GetMasterIFSC();
    }

    //set the edit text max length
    public void setEditTextMaxLength(EditText editText, int length) {
        // setFilters replaces every filter the field already had, including any length limit set
        // in the layout.
        editText.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(length)
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnAddBeneficaryClose:
                finish();
                break;

            case R.id.btnAddBeneficary:

                // Fields are checked in order (name, account number, IFSC), and the first empty
                // one shows a snackbar and stops; because of trim, a value of only spaces counts
                // as empty.
                if (TextUtils.isEmpty(mEdBeneficiaryName.getText().toString().trim())) {
                    showSnackBar("Enter Beneficiary Name", v);
                } else if (TextUtils.isEmpty(mEdBankAccountNumber.getText().toString().trim())) {
                    showSnackBar("Enter Acount Number", v);
                } else {
                    // Clears any earlier error marker on the field that just passed its check.
                    mEdBankAccountNumber.setError(null);

                    if (TextUtils.isEmpty(mEdIfscCode.getText().toString().trim())) {
                        showSnackBar("Enter IFSC Code", v);
                    } else {
                        mEdIfscCode.setError(null);
                        // The trimmed values are sent, so spaces around the account number or IFSC
                        // code never reach the service.
                        addBeneficary(mEdBankAccountNumber.getText().toString().trim(), mEdIfscCode.getText().toString().trim(), mEdBeneficiaryName.getText().toString().trim(), mobileNumber);
                    }
                }
                break;

            default: {
                break;
            }

        }

    }

    private void callBene() {
        // The "FromSnackBar" extra is set to "BENEADD" here, while the login screen sets it to
        // "LOGIN", so the list screen can tell which screen opened it.
        Intent i = new Intent(mContext, ViewBeneficaryListActivityMoneyArt.class);
        i.putExtra("FromSnackBar", "BENEADD");
        startActivity(i);
        // Finishing removes this screen from the back stack, so back from the list does not return
        // here.
        finish();
    }

    private void showSnackBar(String msg, View v) {
        // The snackbar is attached to the window's content root.
        Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content),
                msg,
                Snackbar.LENGTH_SHORT).show();
    }

    private void GetMasterIFSC() {

        // The request is only queued here; Retrofit delivers its callbacks on the main thread
        // later, so the listener below is in place before any adapter is attached.
        getMasterIFscFromService();

        mSpinnerMasterBankList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // position indexes masterBankLIst; the guard skips the update while the list is
                // still empty.
                if (masterBankLIst != null && masterBankLIst.size() > 0) {
                    mEdIfscCode.setText(masterBankLIst.get(position).getIfscCode());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void getMasterIFscFromService() {

        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(MoneyAddBeneficiaryMoneyMart.this);
        pDialog.show();
        serviceCallApi = ApiServiceGenerator.createService(ServiceCall_MoneyArt.class);
        Call<List<MoneyArtBankList>> masterIFscFromServiceCall = serviceCallApi.GetMasterIfsc();
        masterIFscFromServiceCall.enqueue(new Callback<List<MoneyArtBankList>>() {
            @Override
            public void onResponse(Call<List<MoneyArtBankList>> call, Response<List<MoneyArtBankList>> response) {
                // The dialog may already be gone, for example if the activity was closed, so it is
                // dismissed only while showing.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

                // Retrofit leaves the body null for an unsuccessful HTTP response, so the HTTP
                // status message is shown and the spinner stays empty.
                if (response.body() == null) {
                    ApplicationConstant.displayToastMessage(mContext, response.message());
                    return;
                }
                // The list is replaced and sorted before the adapter is built; ArrayAdapter shows
                // each item's toString in the spinner rows.
                masterBankLIst = response.body();
                ApplicationConstant.sortBanksAlphabetically(masterBankLIst);
                ArrayAdapter<MoneyArtBankList> dataAdapter = new ArrayAdapter<MoneyArtBankList>(MoneyAddBeneficiaryMoneyMart.this, R.layout.simple_spinner_item, response.body());
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Attaching an adapter makes the spinner select position 0, which fires
                // onItemSelected and fills the IFSC field with the first bank's code.
                mSpinnerMasterBankList.setAdapter(dataAdapter);

            }

            @Override
            public void onFailure(Call<List<MoneyArtBankList>> call, Throwable t) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                ApplicationConstant.displayToastMessage(mContext, t.getMessage());
            }
        });

    }

    /**
     * Builds the request from the user ID, password and remitter ID stored in preferences plus the
     * form values; the mobileNumber parameter hides the field, but onClick passes that field's
     * value.
     */
    private void addBeneficary(String beneficiaryAccount, String ifscCode, String beneficiaryName, String mobileNumber) {

        AddBeneRequest addBeneRequest = new AddBeneRequest();

        addBeneRequest.setUserName(prefs.getFromPrefs(mContext, "userid", ""));
        addBeneRequest.setPassword(prefs.getFromPrefs(mContext, "password", ""));
        addBeneRequest.setMobileNumber(mobileNumber);
        addBeneRequest.setRemitterID(prefs.getFromPrefs(mContext, "MoneyArtRemitterID", ""));

        addBeneRequest.setName(beneficiaryName);
        addBeneRequest.setAccountNumber(beneficiaryAccount);
        addBeneRequest.setIfscCode(ifscCode);

        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(MoneyAddBeneficiaryMoneyMart.this);
        pDialog.show();
        serviceCallApi = ApiServiceGenerator.createService(ServiceCall_MoneyArt.class);
        Call<RecipientCreationResponce> addBeneFciaryCall = serviceCallApi.addBeneficaryMoneyArt(addBeneRequest);
        addBeneFciaryCall.enqueue(new Callback<RecipientCreationResponce>() {
            @Override
            public void onResponse(Call<RecipientCreationResponce> call, Response<RecipientCreationResponce> response) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // Success needs both a body and status code 1; the server's message is shown, then
                // the list screen opens.
                if (response.body() != null && response.body().getStatusCode() == 1) {
                    ApplicationConstant.displayToastMessage(mContext, response.body().getMessage());

                    callBene();
                } else {
                    // Otherwise the server's message is shown when there is a body, and the HTTP
                    // status message when there is not.
                    ApplicationConstant.displayToastMessage(mContext, response.body() != null ? response.body().getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<RecipientCreationResponce> call, Throwable t) {
                pDialog.dismiss();
                ApplicationConstant.displayToastMessage(mContext, t.getMessage());
            }
        });
    }

}
