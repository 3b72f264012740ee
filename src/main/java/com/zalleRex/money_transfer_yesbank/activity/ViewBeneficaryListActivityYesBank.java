/*
 * Shows the signed-in user's Yes Bank beneficiaries in a list and lets the user validate, pay or
 * delete each one. getBeneficaryList fetches the user details with credentials read from
 * preferences and binds a BenefiacryAdapter whose three callbacks lead to validateBeneficiary,
 * transferMoney and deleteBeneficary. A transfer opens a modal form and, on a "Success" status,
 * closes it and reloads the list. A delete first gets a server response, then DisplayOTPDialog
 * requests an OTP and starts OTPVerifyBeneficiaryActivity, and a RESULT_OK from that screen
 * reloads the list in onActivityResult. Every request sends the stored userName and password
 * preference values.
 */
package com.zalleRex.money_transfer_yesbank.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.money_transfer_spaisa.add_beneficary.AddBeneficaryResponse;
import com.zalleRex.money_transfer_spaisa.pojo.money_transfer_response.MoneyTransferSPaisa;
import com.zalleRex.money_transfer_yesbank.RestServiceYesBank;
import com.zalleRex.money_transfer_yesbank.adapter.BenefiacryAdapter;
import com.zalleRex.money_transfer_yesbank.adapter.OnViewBeneficiary;
import com.zalleRex.money_transfer_yesbank.pojo.benadd.YesAddBenResponse;
import com.zalleRex.money_transfer_yesbank.pojo.loginyesbank.BENEFICIARYDATum;
import com.zalleRex.money_transfer_yesbank.pojo.loginyesbank.YesBankMoneyLogin;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;

import java.util.ArrayList;
import java.util.List;

public class ViewBeneficaryListActivityYesBank extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for the OTP screen; onActivityResult reloads the list only for a result
     * carrying this code together with RESULT_OK.
     */
    private static final int VERIFYOTPREQUEST = 1001;
    private ListView mListView;
    Toolbar toolbar;
    PrefUtils prefs;
    private ProgressBar mProgressabr;
    private TextView mTxtEmptyView;
    /**
     * Form fields of the transfer dialog; transferMoney rebinds them to a newly inflated view each
     * time it opens, so they point at the latest form.
     */
    private EditText mEditAcountNumber, mEditAcHolderName;
    private Button mBtnTransfer;
    private EditText mEditAmount;

    private Spinner mSpinnerTransferType;

    Context mContext;

    /**
     * Current beneficiaries; getBeneficaryList replaces this reference with the list from each
     * non-empty response, and the new adapter is built on it.
     */
    List<BENEFICIARYDATum> beneficiary = new ArrayList<>();

    RestServiceYesBank restServiceYesBank = new RestServiceYesBank();

    /**
     * Choices for the transfer type spinner; the selected text is sent as it is, and with no user
     * change the spinner keeps its first item, IMPS.
     */
    String transferType[] = {"IMPS","NEFT"};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.money_benefiary_main);

        mListView = (ListView) findViewById(R.id.listView);
        mProgressabr = (ProgressBar) findViewById(R.id.progressabr);
        mTxtEmptyView = (TextView) findViewById(R.id.txtEmptyView);
        mContext = this;

        // Action Bar
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Beneficiary List");
        setSupportActionBar(toolbar);
        // The toolbar's back arrow finishes the activity, returning to the previous screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View onBack) {
                finish();
            }
        });

        // Loads the list on creation; it is loaded again after a successful transfer and after the
        // OTP screen returns RESULT_OK.
        getBeneficaryList();
    }

    /**
     * Opens a modal transfer form for one beneficiary, prefilled with its name and account number,
     * and sends the transfer when the form's button is pressed. The bank name, id, name, account
     * number and IFSC code sent come from the list item, not from the text fields, so edits to the
     * prefilled fields are not sent.
     */
    private void transferMoney(final BENEFICIARYDATum beneficiary) {

        //inflate layout for the transfer form
        View view = getLayoutInflater()
                .inflate(R.layout.money_transfer, null);
        //init builder to show alert
        AlertDialog.Builder b = new AlertDialog.Builder(this);

        // setCancelable(false) stops outside touches and default back handling from closing the
        // form; the key listener set below closes it on back instead.
        b.setTitle("Money Transfer")
        .setCancelable(false)
                .setView(view); // set inflater layout

        mEditAcountNumber = (EditText) view.findViewById(R.id.editAcountNumber);
        mEditAcHolderName = (EditText) view.findViewById(R.id.editAcHolderName);
        mEditAmount = (EditText) view.findViewById(R.id.editAmount);
        mSpinnerTransferType = (Spinner) view.findViewById(R.id.spinnerTransferType);
        mBtnTransfer = (Button) view.findViewById(R.id.btnTransfer);
        // The number input type limits the amount field to digits, with no decimal point, so
        // amounts are whole numbers as typed.
        mEditAmount.setInputType(InputType.TYPE_CLASS_NUMBER);


        mEditAcHolderName.setText(beneficiary.getBENENAME());
        mEditAcountNumber.setText(beneficiary.getBANKACCOUNTNO());

        // The dialog is created before the button listener is set so that the success callback can
        // dismiss this same dialog.
        final AlertDialog alert = b.create();

        ArrayAdapter ad
                = new ArrayAdapter(
                this,
                R.layout.simple_spiner_item,
                transferType);
        ad.setDropDownViewResource(R.layout.simple_spiner_item);
        mSpinnerTransferType.setAdapter(ad);

        mBtnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View btnOrderFunds) {
                ApplicationConstant.hideKeypad(ViewBeneficaryListActivityYesBank.this);
                final ProgressDialog pDialog = CustomProgressDialog.ctor(ViewBeneficaryListActivityYesBank.this);
                pDialog.show();
                // The sender name is the first and last name joined with nothing between them, so
                // first name "A" and last name "B" give "AB". The amount goes as the trimmed text;
                // an empty field is sent as an empty string, since nothing here checks it first.
                restServiceYesBank.transferMoney(
                        prefs.getFromPrefs(mContext, "userName",""),
                        prefs.getFromPrefs(mContext, "password",""),
                        prefs.getFromPrefs(mContext, "YSEBANUSERNAME",""),
                        prefs.getFromPrefs(mContext, "YSEBANKFIRSTNAME","") + prefs.getFromPrefs(mContext, "YESBANKLASTNAME", ""),
                        beneficiary.getBENEBANKNAME(),
                        beneficiary.getBENEID(),
                        beneficiary.getBENENAME(),
                        beneficiary.getBANKACCOUNTNO(),
                        beneficiary.getBANKIFSCCODE(),
                        mSpinnerTransferType.getSelectedItem().toString().trim(),
                        mEditAmount.getText().toString().trim(),
                        new RestCallback<MoneyTransferSPaisa>() {
                            @Override
                            public void success(MoneyTransferSPaisa data) {
                                // Only the exact, case-sensitive status "Success" closes the form
                                // and reloads the list; any other status leaves the form open and
                                // shows the remarks under the title "Failed".
                                if (data.getStatus().equals("Success")) {
                                    alert.dismiss();
                                    getBeneficaryList();
                                    ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivityYesBank.this, "Success", data.getRemarks());
                                } else {
                                    ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivityYesBank.this, "Failed", data.getRemarks());

                                }

                                // In both branches the progress dialog is closed after the message
                                // dialog has been opened.
                                if (pDialog.isShowing()) pDialog.dismiss();
                            }

                            @Override
                            public void invalid() {
                                // Invalid and failure results close the progress dialog and leave
                                // the form open; a failure also shows its message.
                                if (pDialog.isShowing()) pDialog.dismiss();
                            }

                            @Override
                            public void failure(String message) {
                                if (pDialog.isShowing()) pDialog.dismiss();
                                ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivityYesBank.this, "Failed", message);
                            }
                        }
                );
            }
        });

        //setOnKeyListener to check for back button
        //press to onDismiss alert dialog
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog,
                                 int keyCode, KeyEvent event) {
                // Back closes the form even though it is not cancelable; returning true consumes
                // the key event, while every other key is left to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    alert.dismiss();
                    return true;
                }
                return false;
            }
        });

        // show alert dialog from there
        alert.show();
    }

    /**
     * Starts deleting a beneficiary in two steps: this request sends only the stored credentials
     * and Yes Bank user name, and on success DisplayOTPDialog sends the beneficiary id to request
     * an OTP. The screen's progress bar covers this request instead of a progress dialog.
     */
    private void deleteBeneficary(final BENEFICIARYDATum beneficiary) {
        mProgressabr.setVisibility(View.VISIBLE);
        restServiceYesBank.deleteBeneficaryyesbank(
                prefs.getFromPrefs(mContext, "userName",""),
                prefs.getFromPrefs(mContext, "password",""),
                prefs.getFromPrefs(mContext, "YSEBANUSERNAME",""),
                new RestCallback<YesAddBenResponse>() {
                    @Override
                    public void success(YesAddBenResponse data) {
                        mProgressabr.setVisibility(View.GONE);
                        if (data.getStatus().equals("Success")) {
                            mProgressabr.setVisibility(View.GONE);
                            String rgcode = data.getData().getRGCode();
                            String benid = beneficiary.getBENEID();
                            // The literal "FromDelete" selects the only branch in which
                            // DisplayOTPDialog does any work.
                            DisplayOTPDialog(rgcode, benid,prefs.getFromPrefs(mContext, "YSEBANUSERNAME",""),"FromDelete");

                        } else {
                            // For a non-success status the server's status text becomes the dialog
                            // title and its remarks the message.
                            ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivityYesBank.this, data.getStatus(), data.getRemarks());
                        }
                    }

                    @Override
                    public void invalid() {
                        mProgressabr.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(String message) {
                        mProgressabr.setVisibility(View.GONE);
                        // On failure the list is hidden and the error text shows in the empty
                        // view.
                        mListView.setVisibility(View.GONE);
                        mTxtEmptyView.setVisibility(View.VISIBLE);
                        mTxtEmptyView.setText(message);
                    }
                }
        );
    }

    /**
     * Requests an OTP for the beneficiary and, on a "Success" status, opens
     * OTPVerifyBeneficiaryActivity for a result. Only a fromwhere equal to "FromDelete", ignoring
     * case, sends anything; for any other value the progress dialog is created but never shown and
     * the method returns.
     */
    private void DisplayOTPDialog(final String rgCode, final String beneid, final String yesbankusername, final String fromwhere){
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        if (fromwhere.equalsIgnoreCase("FromDelete")){
            pDialog.show();
            restServiceYesBank.resendOTP(
                    prefs.getFromPrefs(mContext, "userName",""),
                    prefs.getFromPrefs(mContext, "password",""),
                    beneid,
                    new RestCallback<YesAddBenResponse>() {
                        @Override
                        public void success(YesAddBenResponse data) {

                            if (data.getStatus().equals("Success")) {

                                Intent openOTP = new Intent(mContext, OTPVerifyBeneficiaryActivity.class);
                                openOTP.putExtra("YSEBANUSERNAME", prefs.getFromPrefs(mContext, "YSEBANUSERNAME",""));
                                // The RG code handed to the OTP screen comes from this resend
                                // response, not from the rgCode parameter.
                                openOTP.putExtra("YSEBANRGCODE", data.getData().getRGCode());
                                openOTP.putExtra("YSEBANKBENEID", beneid);
                                // Started for a result so that onActivityResult can reload the
                                // list once verification returns RESULT_OK.
                                startActivityForResult(openOTP, VERIFYOTPREQUEST);

                            } else {
                                // Unlike the other requests in this screen, errors here appear as
                                // short toasts rather than message dialogs.
                                Toast.makeText(mContext, data.getRemarks(), Toast.LENGTH_SHORT).show();
                            }

                            if (pDialog.isShowing()) pDialog.dismiss();
                        }

                        @Override
                        public void invalid() {
                            if (pDialog.isShowing()) pDialog.dismiss();
                        }

                        @Override
                        public void failure(String message) {
                            if (pDialog.isShowing()) pDialog.dismiss();
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }
                    }
            );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VERIFYOTPREQUEST){
            // A cancelled or other result leaves the list as it is.
            if ( resultCode == RESULT_OK) {
                getBeneficaryList();
            }
        }
    }

    /**
     * Fetches the user details and rebuilds the list from their beneficiary data. The empty text
     * and list are hidden and the progress bar shown first, so only the progress bar is visible
     * until a callback sets the final state: the list for a non-empty result, otherwise the empty
     * text with a fixed or server message.
     */
    private void getBeneficaryList() {
        mTxtEmptyView.setVisibility(View.GONE);
        mProgressabr.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);

        restServiceYesBank.getUserDetails(
                prefs.getFromPrefs(mContext, "userName",""),
                prefs.getFromPrefs(mContext, "password",""),
                prefs.getFromPrefs(mContext, "YSEBANUSERNAME",""),
                new RestCallback<YesBankMoneyLogin>() {
                    @Override
                    public void success(YesBankMoneyLogin data) {
                        mProgressabr.setVisibility(View.GONE);
                        // A size of zero shows the empty text and keeps the previous list data and
                        // adapter, with the list still hidden; only a non-empty result replaces
                        // them.
                        if (data.getData().getBENEFICIARYDATA().size() > 0) {
                            beneficiary.clear();
                            beneficiary = data.getData().getBENEFICIARYDATA();
                            // A new adapter is built on each load; its three callbacks pass the
                            // tapped item straight to the matching action method.
                            mListView.setAdapter(new BenefiacryAdapter(mContext, beneficiary, new OnViewBeneficiary() {
                                @Override
                                public void onValidate(BENEFICIARYDATum beneficiary) {
                                    validateBeneficiary(beneficiary);
                                }

                                @Override
                                public void onTransfer(BENEFICIARYDATum beneficiary) {
                                    transferMoney(beneficiary);
                                }

                                @Override
                                public void onDelete(BENEFICIARYDATum beneficiary) {
                                    deleteBeneficary(beneficiary);
                                }
                            }));
                            mListView.setVisibility(View.VISIBLE);
                        } else {
                            mTxtEmptyView.setVisibility(View.VISIBLE);
                            mTxtEmptyView.setText("No Beneficiary found ..!");
                        }
                    }

                    @Override
                    public void invalid() {
                        // An invalid result shows the "no beneficiary" text; a failure shows
                        // its message.
                        mTxtEmptyView.setVisibility(View.VISIBLE);
                        mTxtEmptyView.setText("No Beneficiary found ..!");
                        mProgressabr.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(String message) {
                        mTxtEmptyView.setVisibility(View.VISIBLE);
                        mTxtEmptyView.setText(message);
                        mProgressabr.setVisibility(View.GONE);
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Sends a beneficiary's bank name, id, name, account number and IFSC code with the stored
     * credentials and sender name for validation. Any success response, whatever its status, is
     * shown with the status as title and the remarks as message, and the list is not reloaded.
     */
    private void validateBeneficiary(final BENEFICIARYDATum beneficiaryDATum) {
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        String benankName = beneficiaryDATum.getBENEBANKNAME();
        String beneId = beneficiaryDATum.getBENEID();
        String beneName = beneficiaryDATum.getBENENAME();
        String accountNumber = beneficiaryDATum.getBANKACCOUNTNO();
        String ifscCode = beneficiaryDATum.getBANKIFSCCODE();


        restServiceYesBank.validateBeneficaryyesbank(
                prefs.getFromPrefs(mContext, "userName",""),
                prefs.getFromPrefs(mContext, "password",""),
                benankName,
                beneId,
                prefs.getFromPrefs(mContext, "YSEBANUSERNAME",""),
                beneName,
                accountNumber,
                ifscCode,
                prefs.getFromPrefs(mContext, "YSEBANKFIRSTNAME","") + prefs.getFromPrefs(mContext, "YESBANKLASTNAME", ""),
                new RestCallback<AddBeneficaryResponse>() {
                    @Override
                    public void success(AddBeneficaryResponse data) {
                        if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
                        ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivityYesBank.this, data.getStatus(), data.getRemarks());
                    }

                    @Override
                    public void invalid() { if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
                    }

                    @Override
                    public void failure(String message) { if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
                        // Network or server failures use the fixed title "Failed" with the
                        // callback's message as text.
                        ApplicationConstant.DisplayMessageDialog(ViewBeneficaryListActivityYesBank.this, "Failed", message);
                    }
                }
        );
    }
}
