/*
 * Lists the remitter's beneficiaries from the SPaisa REST service and lets the user transfer money
 * to, validate or delete each one. onResume reloads the list through getBeneficaryList, which
 * stores it in the shared beneficiary field and binds a new BenefiacryAdapter. Each row's action
 * looks up that field by position. A delete asks for an OTP and opens an OTP dialog whose
 * countdown, kept in timerCounter, holds back the resend button until it ends. Every request sends
 * the user name, password and sender mobile read from preferences, and the options menu opens the
 * add-beneficiary screen or fetches the transaction history.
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
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.zalleRex.money_transfer_spaisa.pojo.MoneyHistory;
import com.zalleRex.money_transfer_spaisa.pojo.history.SPaisaMoneyHistory;
import com.zalleRex.money_transfer_spaisa.pojo.login.Beneficiary;
import com.zalleRex.money_transfer_spaisa.pojo.login.SpaisaMoneyLogin;
import com.zalleRex.money_transfer_spaisa.pojo.money_transfer_response.MoneyTransferSPaisa;
import com.zalleRex.pojo.recharge_response.RechargeResponse;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestServiceSPaisa;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ViewBeneficaryListActivitySPaisa extends AppCompatActivity {


    /**
     * Holds the list from the latest getBeneficaryList response; the row click handlers and
     * getMoneyHistory read it, so it must be the same list the list view shows.
     */
    List<Beneficiary> beneficiary = new ArrayList<>();

    @BindView(R.id.txtEmptyView)
    TextView mTxtEmptyView;

    @BindView(R.id.progressabr)
    ProgressBar mProgressabr;

    @BindView(R.id.listView)
    ListView mListView;

    /**
     * Every request reads "userName", "password" and "senderMobile" through this, passing "" as
     * the third argument.
     */
    PrefUtils prefs;
    Context mContext;

    /**
     * Shared client for the list, transfer, delete and validate calls; the OTP and history calls
     * create their own instances.
     */
    RestServiceSPaisa restService = new RestServiceSPaisa();

    /**
     * These dialog views are fields that transferMoney reassigns for each new dialog, so they
     * always point at the most recently built one.
     */
    private EditText mEditAcountNumber;
    private EditText mEditAcHolderName;
    private EditText mEditAmount;
    private Spinner mSpinnerTransferType;
    private Button mBtnTransfer;
    /**
     * Spinner choices; the selected text, trimmed, is sent as the transfer mode.
     */
    String[] transferType = {"IMPS","NEFT"};
    /**
     * Like the transfer fields, these point at the views of the most recently opened OTP dialog.
     */
    private Button mVerifyOtpBtn;
    private EditText mOtpET;
    private Button mResendOtpBtn;
    /**
     * The countdown stops when timerCounter reaches sec. Both are fields, so timerCounter is set
     * back to 61 when a countdown ends or its dialog closes, ready for the next OTP dialog.
     */
    int sec = 0;
    int timerCounter = 61;
    private TextView mOtpVerificationTV;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.money_benefiary_main);


        ButterKnife.bind(this);

        // The activity itself, used as the context for toasts, colors, the adapter, preferences
        // and progress dialogs.
        mContext = this;


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Beneficiary List");
        setSupportActionBar(toolbar);

        // The toolbar's back arrow closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Opens a dialog prefilled with the beneficiary's name and account number and sends a transfer
     * when the button is pressed. Only a "Success" reply closes the dialog; on any other status
     * the dialog stays open so the user can change the amount and retry.
     */
    private void transferMoney(final Beneficiary datum) {

        View alertLayout = getLayoutInflater().inflate(R.layout.money_transfer, null);


        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
                ViewBeneficaryListActivitySPaisa.this);

        alertBuilder.setTitle("Money Transfer").setCancelable(false).setView(alertLayout);

        mEditAcountNumber = alertLayout.findViewById(R.id.editAcountNumber);
        mEditAcHolderName = alertLayout.findViewById(R.id.editAcHolderName);
        mEditAmount = alertLayout.findViewById(R.id.editAmount);
        mSpinnerTransferType = alertLayout.findViewById(R.id.spinnerTransferType);

        mBtnTransfer = alertLayout.findViewById(R.id.btnTransfer);

        // Limits the amount field to a numeric keyboard; the text is sent trimmed with no further
        // check here.
        mEditAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditAcHolderName.setText(datum.getBeneficiaryName());
        mEditAcountNumber.setText(datum.getAccountNumber());

        // The dialog is created before the listeners are attached so that the callbacks can
        // dismiss this same instance.
        final AlertDialog alert = alertBuilder.create();

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(ViewBeneficaryListActivitySPaisa.this,
                android.R.layout.simple_spinner_item, transferType);

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerTransferType.setAdapter(spinnerArrayAdapter);



        mBtnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                ApplicationConstant.hideKeypad(ViewBeneficaryListActivitySPaisa.this);

                final ProgressDialog pDialog = CustomProgressDialog.ctor(ViewBeneficaryListActivitySPaisa.this);
                pDialog.show();


                // The request takes the beneficiary code and IFSC from datum, together with the
                // amount text and the spinner choice; the prefilled name and account number fields
                // are shown but not sent.
                restService.transferMoney(prefs.getFromPrefs(mContext,"userName",""), prefs.getFromPrefs(mContext,"password",""),
                        prefs.getFromPrefs(mContext,"senderMobile",""), datum.getBeneficiaryCode(),
                        datum.getIFSC(), mEditAmount.getText().toString().trim(), mSpinnerTransferType.getSelectedItem().toString().trim(),
                        new RestCallback<MoneyTransferSPaisa>() {
                            @Override
                            public void success(MoneyTransferSPaisa moneyTransferSPaisa) {

                                // Only an exact, case-sensitive "Success" counts as success; any
                                // other status shows the server remarks in a "Failed" dialog.
                                if(moneyTransferSPaisa.getStatus().equals("Success")){

                                    ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivitySPaisa.this, "Success",moneyTransferSPaisa.getRemarks());
                                    alert.dismiss();
                                    // Makes the framework rebuild the options menu, which runs
                                    // onCreateOptionsMenu again.
                                    invalidateOptionsMenu();


                                }else {
                                    invalidateOptionsMenu();
                                    ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivitySPaisa.this, "Failed",moneyTransferSPaisa.getRemarks());
                                }

                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                            }

                            // An invalid reply only closes the progress dialog and shows no
                            // message.
                            @Override
                            public void invalid() {
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                            }

                            @Override
                            public void failure(String errorMessage) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        });

            }
        });


        // The dialog is not cancelable, so back would not close it by default; this listener
        // catches the back key, dismisses the dialog and consumes the event.
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alert.dismiss();
                    return true;
                } else // for the default case
                    return false;
            }
        });
        alert.show();
    }

    /**
     * On a "Success" reply, opens the OTP dialog with the returned OTC reference; the list is
     * reloaded only after that OTP is verified or resent. Any other status shows the status and
     * remarks in a dialog.
     */
    private void deleteBeneficary(final Beneficiary datum) {

        mProgressabr.setVisibility(View.VISIBLE);

        restService.deleteBeneficary(prefs.getFromPrefs(mContext,"userName",""), prefs.getFromPrefs(mContext,"password",""),
                prefs.getFromPrefs(mContext,"senderMobile",""), datum.getBeneficiaryCode(),
                datum.getAccountType(),datum.getIFSC(),  new RestCallback<AddBeneficaryResponse>() {
                    @Override
                    public void success(AddBeneficaryResponse response) {

                        if(response.getStatus().equals("Success")){

                            mProgressabr.setVisibility(View.GONE);
                            // The resend request sends the sender mobile with the OTC reference.
                            DisplayOTPDialog(response.getData().getOTCRef(),prefs.getFromPrefs(mContext,"senderMobile",""));


                        }else {
                            mProgressabr.setVisibility(View.GONE);
                            ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivitySPaisa.this,response.getStatus(),response.getRemarks());
                        }
                    }

                    @Override
                    public void invalid() {

                        mProgressabr.setVisibility(View.GONE);

                    }

                    // On failure the list is hidden behind an error message until the next
                    // getBeneficaryList call.
                    @Override
                    public void failure(String errorMessage) {

                        mProgressabr.setVisibility(View.GONE);
                        mListView.setVisibility(View.GONE);
                        mTxtEmptyView.setVisibility(View.VISIBLE);
                        mTxtEmptyView.setText("An Error Occured");

                    }
                });


    }
    /**
     * Reloads the list each time the screen comes to the front, so a beneficiary added in
     * AddBeneficiarySPaisa shows up on return.
     */
    @Override
    protected void onResume() {

        getBeneficaryList();
        super.onResume();

    }


    /**
     * Shows an OTP entry dialog tied to otcRefCode. A one-second timer counts timerCounter down
     * and keeps the resend button disabled until the counter reaches sec. Verify sends the entered
     * OTP with the reference; resend asks for a new OTP with the same reference and senderMobile.
     * Trace: the counter starts at 61, the first tick (delay 0) shows "0 :60", the 61st tick shows
     * "0 :0", and the 62nd enables resend.
     */
    private void DisplayOTPDialog(final String otcRefCode, final String senderMobile) {

        View alertLayout = getLayoutInflater().inflate(R.layout.dialog_confirm, null);


        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ViewBeneficaryListActivitySPaisa.this);

        alertBuilder.setTitle("Confirm OTP").setCancelable(false).setView(alertLayout);

        mVerifyOtpBtn = alertLayout.findViewById(R.id.verifyOtpBtn);
        mOtpET = alertLayout.findViewById(R.id.otpET);
        mResendOtpBtn = alertLayout.findViewById(R.id.resendOtpBtn);
        mOtpVerificationTV = alertLayout.findViewById(R.id.otpVerificationTV);

        final AlertDialog alert = alertBuilder.create();

        mOtpET.setInputType(InputType.TYPE_CLASS_TEXT);

        // A new Timer is made for each dialog. It is cancelled when the countdown ends, when an
        // OTP is verified or when back is pressed, and each of these also resets timerCounter.
        final Timer timer = new Timer();
        // Resend starts disabled and greyed out until the countdown ends.
        mResendOtpBtn.setClickable(false);
        mResendOtpBtn.setBackgroundColor(ContextCompat.getColor(mContext,android.R.color.darker_gray));
        mResendOtpBtn.setEnabled(false);


        timer.scheduleAtFixedRate(new TimerTask() {


            @Override
            public void run() {

                // TimerTask runs on the Timer's own background thread, so the view updates are
                // posted to the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // count down, then enable the resend button

                        if (timerCounter ==sec){
                            timer.cancel();
                            timerCounter=61;
                            mResendOtpBtn.setClickable(true);
                            mResendOtpBtn.setBackgroundResource(R.drawable.button_shape);
                            mResendOtpBtn.setEnabled(true);

                        }else{
                            timerCounter--;
                            // No zero padding: a counter of 9 shows as "0 :9".
                            mOtpVerificationTV.setText("0 :"+String.valueOf(timerCounter));
                        }
                    }

                });

            }

        }, 0, 1000);



        mResendOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationConstant.hideKeypad(ViewBeneficaryListActivitySPaisa.this);

                final ProgressDialog pDialog = CustomProgressDialog.ctor(ViewBeneficaryListActivitySPaisa.this);
                pDialog.show();

                RestServiceSPaisa resendOTP = new RestServiceSPaisa();

                // Resend uses the same OTC reference. On success it reloads the list but leaves
                // this dialog open so the new OTP can be entered.
                resendOTP.resendOTP(prefs.getFromPrefs(mContext,"userName",""),prefs.getFromPrefs(mContext,"password",""),
                        otcRefCode, senderMobile, new RestCallback<RechargeResponse>() {
                            @Override
                            public void success(RechargeResponse response) {

                                if(response.getStatus().equals("Success")){
                                    Toast.makeText(mContext, response.getRemarks(), Toast.LENGTH_SHORT).show();

                                    getBeneficaryList();

                                }else {
                                    Toast.makeText(mContext, response.getRemarks(), Toast.LENGTH_SHORT).show();
                                }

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
                            public void failure(String errorMessage) {
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                            }
                        });
            }
        });

        mVerifyOtpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                ApplicationConstant.hideKeypad(ViewBeneficaryListActivitySPaisa.this);

                // An empty or whitespace-only OTP is rejected here with a field error, and no
                // request is sent.
                if (TextUtils.isEmpty(mOtpET.getText().toString().trim())) {

                    mOtpET.setError("Enter OTP");

                } else {

                    final ProgressDialog pDialog = CustomProgressDialog.ctor(ViewBeneficaryListActivitySPaisa.this);
                    pDialog.show();

                    RestServiceSPaisa verifyOTP = new RestServiceSPaisa();

                    // Verification sends the sender mobile stored in preferences, not the
                    // senderMobile parameter.
                    verifyOTP.verifyOTP(prefs.getFromPrefs(mContext,"userName",""),
                            prefs.getFromPrefs(mContext,"password",""),prefs.getFromPrefs(mContext,"senderMobile",""),otcRefCode,
                            mOtpET.getText().toString().trim(), new RestCallback<RechargeResponse>() {
                        @Override
                        public void success(RechargeResponse response) {
                            // On success the timer is stopped and the counter reset before the
                            // dialog closes, so the next OTP dialog starts again from 61. On
                            // failure the dialog stays open for another try.
                            if(response.getStatus().equals("Success")){
                                Toast.makeText(mContext, response.getRemarks(), Toast.LENGTH_SHORT).show();
                                timer.cancel();
                                timerCounter = 61;
                                alert.dismiss();

                                getBeneficaryList();

                            }else {
                                ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivitySPaisa.this,"Failed",response.getRemarks());
                            }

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
                        public void failure(String errorMessage) {
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    });

                }

            }
        });

        // Back stops the timer before closing, so it does not keep updating the views of a dialog
        // that has been dismissed.
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    timer.cancel();
                    timerCounter = 61;
                    alert.dismiss();
                    return true;
                } else // for the default case
                    return false;
            }
        });
        alert.show();


    }


    /**
     * Hides both the list and the empty text and shows the progress bar while fetching.
     * getUserDetails returns login data whose beneficiary list is shown. A non-empty list replaces
     * the field and gets a fresh adapter; an empty list, an invalid reply or a failure shows "No
     * Beneficiary found ..!" and leaves the list hidden.
     */
    private void getBeneficaryList() {

        mTxtEmptyView.setVisibility(View.GONE);
        mProgressabr.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);

        restService.getUserDetails(prefs.getFromPrefs(mContext,"userName",""), prefs.getFromPrefs(mContext,"password",""),
                prefs.getFromPrefs(mContext,"senderMobile",""), new RestCallback<SpaisaMoneyLogin>() {
                    @Override
                    public void success(SpaisaMoneyLogin spaisaMoneyLogin) {

                        mProgressabr.setVisibility(View.GONE);

                        if(spaisaMoneyLogin.getData().getBeneficiary().size()> 0){

                            // Empties the list object the previous adapter may still hold, before
                            // the field is pointed at the new list.
                            beneficiary.clear();
                            beneficiary = spaisaMoneyLogin.getData().getBeneficiary();

                            // A new adapter is made for each load and shares the same list object
                            // as the field, so a row position indexes both the same way.
                            BenefiacryAdapter adapter = new BenefiacryAdapter(mContext,beneficiary);
                            mListView.setAdapter(adapter);
                            mListView.setVisibility(View.VISIBLE);

                        }else {
                            // The old adapter keeps its list; the field takes the empty one.
                            beneficiary = spaisaMoneyLogin.getData().getBeneficiary();
                            mTxtEmptyView.setVisibility(View.VISIBLE);
                            mTxtEmptyView.setText("No Beneficiary found ..!");

                        }

                    }

                    @Override
                    public void invalid() {
                        mProgressabr.setVisibility(View.GONE);
                        // Invalid replies and failures are both shown to the user as an empty
                        // list.
                        mTxtEmptyView.setVisibility(View.VISIBLE);
                        mTxtEmptyView.setText("No Beneficiary found ..!");
                    }

                    @Override
                    public void failure(String errorMessage) {
                        mProgressabr.setVisibility(View.GONE);
                        mTxtEmptyView.setVisibility(View.VISIBLE);
                        mTxtEmptyView.setText("No Beneficiary found ..!");
                    }
                });
    }


    /**
     * Row adapter over the given list. Each row shows the account number, name and beneficiary
     * code, with transfer, validate and delete actions.
     */
    class BenefiacryAdapter extends BaseAdapter {

        Context mContext;
        List<Beneficiary> beneficaryList;

        public BenefiacryAdapter(Context mContext, List<Beneficiary> beneficaryList) {
            this.mContext = mContext;
            this.beneficaryList = beneficaryList;
        }

        @Override
        public int getCount() {
            return beneficaryList.size();
        }

        @Override
        public Beneficiary getItem(int i) {
            return beneficaryList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The item id is simply the row position.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            // A new row creates a ViewHolder, which stores itself as the row's tag. Recycled rows
            // already carry that tag, so both cases read the holder back from the tag below.
            ViewHolder holder = null;

            if (view == null) {

                view = View.inflate(getApplicationContext(), R.layout.beneficiary_row, null);

                holder = new ViewHolder(view);

            }

            holder = (ViewHolder) view.getTag();

            // "" + turns the value into a string, so a null shows as "null".
            holder.mTxtAcountNumber.setText("" + beneficaryList.get(i).getAccountNumber());
            holder.mTxtName.setText("" + beneficaryList.get(i).getBeneficiaryName());
            // The bank-name view is filled with the beneficiary code.
            holder.mTxtBankName.setText("" + beneficaryList.get(i).getBeneficiaryCode());

            // Listeners are reattached on every bind so that a recycled row acts on its new
            // position. They look up the activity's beneficiary field, which getBeneficaryList
            // keeps as the same object as this adapter's list.
            holder.mTxtTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    transferMoney(beneficiary.get(i));

                }
            });

            holder.mTxtValidate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    validateBeneficiary(beneficiary.get(i));

                }
            });
            holder.mTxtDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteBeneficary(beneficiary.get(i));
                }
            });


            return view;
        }

        /**
         * Caches the row's views so that getView skips the lookups for recycled rows.
         */
        class ViewHolder {

            private TextView mTxtName;
            private TextView mTxtAcountNumber;
            private TextView mTxtBankName;
            private TextView mTxtTransfer;
            private TextView mTxtDelete;
            private TextView mTxtValidate;

            public ViewHolder(View view) {

                mTxtName = view.findViewById(R.id.txtName);
                mTxtAcountNumber = view.findViewById(R.id.txtAcountNumber);
                mTxtBankName = view.findViewById(R.id.txtBankName);
                mTxtTransfer = view.findViewById(R.id.txtTransfer);
                mTxtDelete = view.findViewById(R.id.txtDelete);
                mTxtValidate = view.findViewById(R.id.txtValidate);

                // The tag is how getView gets this holder back from a recycled row.
                view.setTag(this);
            }


        }
    }

    /**
     * Sends a validation request with the beneficiary's code, account type and IFSC. Whatever
     * comes back, success or not, is shown in a dialog titled with the status and holding the
     * remarks.
     */
    private void validateBeneficiary(final Beneficiary datum) {

        mProgressabr.setVisibility(View.VISIBLE);

        restService.validateBeneficary(prefs.getFromPrefs(mContext,"userName",""), prefs.getFromPrefs(mContext,"password",""),
                prefs.getFromPrefs(mContext,"senderMobile",""), datum.getBeneficiaryCode(), datum.getAccountType(),
                datum.getIFSC(), new RestCallback<AddBeneficaryResponse>() {
                    @Override
                    public void success(AddBeneficaryResponse response) {

                        mProgressabr.setVisibility(View.GONE);

                        ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivitySPaisa.this,response.getStatus(),response.getRemarks());

                    }

                    @Override
                    public void invalid() {

                        mProgressabr.setVisibility(View.GONE);

                    }

                    @Override
                    public void failure(String errorMessage) {

                        // On failure the list is hidden behind an error message until the next
                        // reload.
                        mProgressabr.setVisibility(View.GONE);
                        mListView.setVisibility(View.GONE);
                        mTxtEmptyView.setVisibility(View.VISIBLE);
                        mTxtEmptyView.setText("An Error Occured");

                    }
                });

    }

    /**
     * Converts dp to pixels using the display density and truncates the result: 10 dp at density
     * 2.75 gives 27.5, returned as 27.
     */
    private int dp2px(int dp) {
        return (int) TypedValue .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_money, menu);


        // Colors each top-level menu title with colorPrimary across its whole length; items inside
        // submenus are not touched.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem mi = menu.getItem(i);
            SpannableString mNewTitle = new SpannableString(menu.getItem(i).getTitle().toString());
            mNewTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.colorPrimary)), 0, mNewTitle.length(), 0);
            mi.setTitle(mNewTitle);
        }

        return true;
    }

    /**
     * Both handled items still return the result of the superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_add_ben:

                startActivity(new Intent(ViewBeneficaryListActivitySPaisa.this, AddBeneficiarySPaisa.class));
                break;

            case R.id.action_history:

                getMoneyHistory();

                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens MoneyHistory only when the status is "Success", the history is non-empty and the
     * beneficiary field from the last list load is non-empty. Otherwise it shows a "Failed" dialog
     * that names which condition failed.
     */
    private void getMoneyHistory() {

        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();

        // This local instance shadows the shared restService field.
        RestServiceSPaisa restService = new RestServiceSPaisa();

        restService.getMoneyHistory(prefs.getFromPrefs(mContext,"userName",""), prefs.getFromPrefs(mContext,"password",""),
                prefs.getFromPrefs(mContext,"senderMobile",""), new RestCallback<SPaisaMoneyHistory>() {
                    @Override
                    public void success(SPaisaMoneyHistory moneyHistory) {

                        if(moneyHistory.getStatus().equals("Success")){

                            if(moneyHistory.getData().getTransDetails().size() > 0){

                                if(beneficiary.size() > 0){


                                    Intent intent = new Intent(mContext,MoneyHistory.class);
                                    Bundle bundle = new Bundle();
                                    // Both lists go into the bundle, under "value" and
                                    // "Beneficiary"; the casts need the runtime list types to be
                                    // Serializable.
                                    bundle.putSerializable("value",(Serializable) moneyHistory.getData().getTransDetails());
                                    bundle.putSerializable("Beneficiary",(Serializable) beneficiary);
                                    intent.putExtras(bundle);
                                    startActivity(intent);

                                } else {

                                    ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivitySPaisa.this,"Failed","No Beneficiary Found");
                                }

                            } else {

                                ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivitySPaisa.this,"Failed","No History Found");
                            }

                        } else {

                            ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivitySPaisa.this,"Failed",moneyHistory.getRemarks());
                        }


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
                    public void failure(String errorMessage) {

                        // A failure only closes the progress dialog; no message is shown.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }

                    }
                });

    }
}
