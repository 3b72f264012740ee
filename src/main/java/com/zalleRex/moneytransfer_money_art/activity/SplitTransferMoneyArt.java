/*
 * Confirms and submits a money transfer to a recipient passed in the intent. onCreate calls
 * bindViews, which reads the recipient, transfer type, transfer name and amount from intent extras
 * and shows them. It also splits the amount into parts of at most
 * ApplicationConstant.CAPPINGAMOUNT for the list adapter. Pressing the proceed button disables it
 * and calls callTransfer, which builds one MoneyTransferRequest for the whole amount from intent
 * extras, stored preferences and the recipient, then sends it through Retrofit. A response shows
 * its message in a dialog whose Okay button closes the activity, while a failure re-enables the
 * button for another try.
 */
package com.zalleRex.moneytransfer_money_art.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.moneytransfer_money_art.adapter.SplitTransferAdapter;
import com.zalleRex.moneytransfer_money_art.help.ApiServiceGenerator;
import com.zalleRex.moneytransfer_money_art.help.ServiceCall_MoneyArt;
import com.zalleRex.moneytransfer_money_art.help.SplitAmount;
import com.zalleRex.moneytransfer_money_art.pojo.login.MoneyArt_RecipientsPOJO;
import com.zalleRex.moneytransfer_money_art.pojo.moneytransfer.MoneyResponse;
import com.zalleRex.moneytransfer_money_art.pojo.moneytransfer.MoneyTransferRequest;
import com.zalleRex.moneytransfer_money_art.pojo.splitecommission.CommisionResData;
import com.zalleRex.utils.ApplicationConstant;

import java.text.DecimalFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplitTransferMoneyArt extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;

    private TextView mBeneficiaryName;
    private TextView mBeneAccNo;
    private TextView mBeneIFSCCode;
    private TextView mTextViewAmount;
    private TextView mTextViewTotalAmount, mTotalSurcharge;
    private LinearLayout mInfoLayout;
    private Button mBtnTransfer;
    /**
     * The button's own background, saved so onFailure can restore it after onClick has painted the
     * button grey.
     */
    private Drawable mBtnTransferBackground;
    Context mContext;
    SplitTransferAdapter adapter;
    private String transferName;
    String transferType;
    double finaltrasferAmount;
    /**
     * The raw trasnferAmount extra: parsed for the split list and the display, and sent unchanged
     * as the request amount.
     */
    String totalTrasferAmount;
    String tpin;
    /**
     * Static, so one value is shared by every instance of this activity; each bindViews overwrites
     * it with the recipient of the latest intent.
     */
    static MoneyArt_RecipientsPOJO beneficiaryData;
    PrefUtils prefs;



    ServiceCall_MoneyArt restService;

    /**
     * Built once in bindViews; each part starts with status Pending and a third argument of "0".
     */
    ArrayList<SplitAmount> splitAmountArrayList = new ArrayList<>();
    ArrayList<CommisionResData> surchargeList = new ArrayList<>();
    String mobile_no="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_transfer);
        bindViews();
    }

    private void bindViews() {


        mContext = this;
        toolbar = (Toolbar) findViewById(R.id.tool_bar_about);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle("Money Transfer");

        toolbar.setTitleTextColor(mContext.getResources().getColor(R.color.colorAccent));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTextViewAmount = (TextView) findViewById(R.id.textViewAmount);
        mTotalSurcharge = (TextView) findViewById(R.id.totalSurcharge);
        mTextViewTotalAmount = (TextView) findViewById(R.id.textViewTotalAmount);

        mInfoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        mBeneficiaryName = (TextView) findViewById(R.id.beneficiaryName);
        mBeneAccNo = (TextView) findViewById(R.id.beneAccNo);
        mBeneIFSCCode = (TextView) findViewById(R.id.beneIFSCCode);
        mBtnTransfer = (Button) findViewById(R.id.proceedTotransfer);
        mBtnTransfer.setOnClickListener(this);
        mBtnTransferBackground = mBtnTransfer.getBackground();

        // The beneficiaryData extra is required: without it getSerializableExtra returns null and
        // the getName call below throws.
        beneficiaryData = (MoneyArt_RecipientsPOJO) getIntent().getSerializableExtra("beneficiaryData");
        transferType = getIntent().getStringExtra("transferType");
        transferName = getIntent().getStringExtra("transferName");
        totalTrasferAmount = getIntent().getStringExtra("trasnferAmount");
        mobile_no = getIntent().getStringExtra("mobile_no");

        mBeneficiaryName.setText(beneficiaryData.getName());
        mBeneAccNo.setText(beneficiaryData.getAccountNo());
        mBeneIFSCCode.setText(beneficiaryData.getIFSC() + "(" + transferName + ")");
        // DecimalFormat("##.##") keeps at most two decimals and drops trailing zeros, so 1500.50
        // shows as 1500.5; a missing or non-numeric amount extra makes Double.valueOf throw.
        mTextViewAmount.setText(getString(R.string.Rs) + " " + new DecimalFormat("##.##").format(Double.valueOf(getIntent().getStringExtra("trasnferAmount"))));

        // The parts of at most CAPPINGAMOUNT each that the list shows.
        int left = Double.valueOf(totalTrasferAmount).intValue();
        // intValue drops the fraction, so only whole units are split. If CAPPINGAMOUNT were 5000,
        // 12000.75 would give the parts 5000, 5000 and 2000. An amount of zero or less leaves the
        // list empty.
        while (left > 0) {
            int part = Math.min(left, ApplicationConstant.CAPPINGAMOUNT);
            splitAmountArrayList.add(new SplitAmount(part, "Pending", "0"));
            left -= part;
        }
        // The adapter gets the parts, the total string and twelve trailing zero arguments as they
        // stand.
        adapter = new SplitTransferAdapter(mContext, splitAmountArrayList, totalTrasferAmount, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerSplit);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.proceedTotransfer:
                // Disabling and greying the button before the request keeps a second tap from
                // sending a duplicate transfer while the first one is still pending.
                mBtnTransfer.setClickable(false);
                mBtnTransfer.setFocusableInTouchMode(false);
                mBtnTransfer.setEnabled(false);
                mBtnTransfer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey));

                // Both branches call callTransfer, so one request for the full amount is sent
                // whether or not the list holds any parts.
                if(splitAmountArrayList.size()>0){
                    callTransfer();
                }
                else{
                    callTransfer();
                }





                break;
        }
    }




    private void callTransfer() {
        MoneyTransferRequest moneyTransferRequest = new MoneyTransferRequest();
        // User ID, password, mobile number and remitter details come from stored preferences, the
        // TPIN straight from the intent extra, and the recipient fields from beneficiaryData.
        moneyTransferRequest.setUserName(prefs.getFromPrefs(mContext, "userid", ""));
        moneyTransferRequest.setPassword(prefs.getFromPrefs(mContext, "password", ""));
        moneyTransferRequest.setTpin(getIntent().getStringExtra("TPIN"));
        moneyTransferRequest.setMobileNumber(prefs.getFromPrefs(mContext, "MoneyArtMobileNumber", ""));
        moneyTransferRequest.setRemitterID(prefs.getFromPrefs(mContext, "MoneyArtRemitterID", ""));
        moneyTransferRequest.setRecipientID(beneficiaryData.getRPTID());
        moneyTransferRequest.setAccountNumber(beneficiaryData.getAccountNo());
        moneyTransferRequest.setIfscCode(beneficiaryData.getIFSC());
        moneyTransferRequest.setRecipientName(beneficiaryData.getName());
        moneyTransferRequest.setBankName(beneficiaryData.getBankName());
        moneyTransferRequest.setRemitterName(prefs.getFromPrefs(mContext, "MoneyArtRemitterName", ""));
        // The whole unsplit amount string goes into this single request; the parts shown in the
        // list are not sent one by one.
        moneyTransferRequest.setAmount(totalTrasferAmount);
        moneyTransferRequest.setTransactionType(transferType);

        // The progress dialog is shown before the call is queued, and both callbacks dismiss it
        // before showing their own message.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(this);
        progressDialog.show();
        // createService is called again on every transfer rather than kept between calls.
        restService = ApiServiceGenerator.createService(ServiceCall_MoneyArt.class);
        Call<MoneyResponse> call = restService.transferMoneyArt(moneyTransferRequest);
        // enqueue sends the request asynchronously; exactly one of onResponse or onFailure runs
        // later with the outcome.
        call.enqueue(new Callback<MoneyResponse>() {
            @Override
            public void onResponse(Call<MoneyResponse> call, Response<MoneyResponse> response) {

                // Retrofit gives a null body for a non-2xx HTTP status or an empty reply, and that
                // case falls to the last else branch below.
                MoneyResponse transferResponse = response.body();

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (transferResponse != null) {
                    // Status 1 is the only value treated as success. Only this branch sends the
                    // BalanceRefrsh local broadcast, so any receiver registered for that action is
                    // told to update.
                    if (transferResponse.getStatus() == 1) {
                        Intent balanceIntent = new Intent("BalanceRefrsh");
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(balanceIntent);
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage(transferResponse.getMessage());
                        builder.setCancelable(true);
                        builder.setTitle("Response");
                        builder.setPositiveButton("Okay",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        finish();
                                    }
                                });
                        AlertDialog alert11 = builder.create();
                        alert11.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder.setMessage(transferResponse.getMessage());
                        builder.setCancelable(true);
                        builder.setTitle("Response");
                        builder.setPositiveButton("Okay",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                        finish();
                                    }
                                });
                        AlertDialog alert11 = builder.create();
                        alert11.show();

                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    // no body: show the HTTP status text instead
                    builder.setMessage(response.message());
                    builder.setCancelable(true);
                    builder.setTitle("Response");
                    builder.setPositiveButton("Okay",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    finish();
                                }
                            });
                    AlertDialog alert11 = builder.create();
                    alert11.show();
                }

                // After any reply the button stays disabled: with a body it is set disabled again
                // here, and with no body nothing re-enables it, so the only way on is the dialog's
                // Okay, which closes the screen.
                if (transferResponse != null) {
                    mBtnTransfer.setClickable(false);
                    mBtnTransfer.setFocusableInTouchMode(false);
                    mBtnTransfer.setEnabled(false);
                    mBtnTransfer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey));
                }
            }

            @Override
            public void onFailure(Call<MoneyResponse> call, Throwable t) {
                // A thrown failure such as a lost connection still needs the progress dialog
                // dismissed before the error message is shown.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                ApplicationConstant.DisplayMessageDialog(SplitTransferMoneyArt.this, "Response", t.getMessage());
                // This is the only path that turns the button back on and restores the saved
                // background, so the user can try the same transfer again.
                mBtnTransfer.setClickable(true);
                mBtnTransfer.setEnabled(true);
                mBtnTransfer.setBackground(mBtnTransferBackground);
            }
        });
    }

}
