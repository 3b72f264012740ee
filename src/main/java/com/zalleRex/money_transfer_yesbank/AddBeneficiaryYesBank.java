/*
 * Collects a beneficiary's name, account number and IFSC, checks that each is non-blank, and posts
 * them to the Yes Bank add-beneficiary call along with the stored user credentials and the sender
 * mobile. A progress dialog covers the request and is dismissed on every callback path. On a
 * "Success" status the screen hands the sender mobile, RG code and beneficiary id to
 * OTPVerifyBeneficiaryActivity and finishes. Any other status shows the server's reply in a
 * dialog, and a failure shows the error as a toast.
 */
package com.zalleRex.money_transfer_yesbank;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.money_transfer_yesbank.activity.OTPVerifyBeneficiaryActivity;
import com.zalleRex.money_transfer_yesbank.pojo.benadd.YesAddBenResponse;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;

/**
 * Adds a beneficiary for the sender in the YSEBANUSERNAME pref. The server answers with the codes
 * that OTPVerifyBeneficiaryActivity needs to confirm the new beneficiary.
 */
public class AddBeneficiaryYesBank extends AppCompatActivity implements View.OnClickListener {

    private EditText mEdBeneficiaryName, mEdBankAccountNumber, mEdIfscCode;
    /**
     * Set to this activity in bindViews; used for prefs, Intents and toasts, including inside the
     * request callback.
     */
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_beneficiary_yesbank);
        // onClick reads the fields set here, so they must be bound before the button can be
        // clicked.
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        mEdBeneficiaryName = (EditText) findViewById(R.id.edBeneficiaryName);
        mEdBankAccountNumber = (EditText) findViewById(R.id.edBankAccountNumber);
        mEdIfscCode = (EditText) findViewById(R.id.edIfscCode);
        Button addButton = (Button) findViewById(R.id.btnAddBeneficary);
        addButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the add button is wired to this listener, so clicks from any other view id are
        // ignored.
        if (v.getId() != R.id.btnAddBeneficary) {
            return;
        }
        // Checks run in form order and stop at the first blank field; because of trim(), a value
        // of only spaces counts as blank. Example: if the name is "  ", the name field gets the
        // error and the account field is not checked.
        if (TextUtils.isEmpty(mEdBeneficiaryName.getText().toString().trim())) {
            mEdBeneficiaryName.setError("Enter Beneficiary Name");
            return;
        }
        // Clearing each error once its field passes removes a message left over from an earlier
        // click.
        mEdBeneficiaryName.setError(null);
        if (TextUtils.isEmpty(mEdBankAccountNumber.getText().toString().trim())) {
            mEdBankAccountNumber.setError("Enter Account number");
            return;
        }
        mEdBankAccountNumber.setError(null);
        if (TextUtils.isEmpty(mEdIfscCode.getText().toString().trim())) {
            mEdIfscCode.setError("Enter IFSC Code");
            return;
        }
        mEdIfscCode.setError(null);
        // Each field is read and trimmed again here, so the values sent match the values that were
        // checked.
        addBeneficiary(mEdBeneficiaryName.getText().toString().trim(),
                mEdBankAccountNumber.getText().toString().trim(),
                mEdIfscCode.getText().toString().trim());
    }

    private void addBeneficiary(String name, String accountNo, String ifsc) {
        ApplicationConstant.hideKeypad(this);
        // Kept final so that all three callbacks can reach it; each one checks isShowing before
        // dismissing.
        final ProgressDialog pDialog = CustomProgressDialog.ctor(this);
        pDialog.show();
        // Read once and captured, so the success branch forwards the same sender mobile that was
        // sent with the request.
        final String senderMobile = PrefUtils.getFromPrefs(mContext, "YSEBANUSERNAME", "");
        RestServiceYesBank service = new RestServiceYesBank();
        // The userName and password prefs are read on every request rather than cached in the
        // activity.
        service.addBeneficaryYesBank(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""), senderMobile, name, accountNo, ifsc,
                new RestCallback<YesAddBenResponse>() {
                    @Override
                    public void success(YesAddBenResponse response) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                        // The comparison is case-sensitive: only the exact text "Success" opens
                        // OTP verification, and "SUCCESS" would go to the remarks dialog.
                        if (response.getStatus().equals("Success")) {
                            // OTPVerifyBeneficiaryActivity sends the RG code and beneficiary id back
                            // with the OTP; the mobile extra is only shown.
                            Intent intent = new Intent(mContext, OTPVerifyBeneficiaryActivity.class);
                            intent.putExtra("YSEBANUSERNAME", senderMobile);
                            intent.putExtra("YSEBANRGCODE", response.getData().getRGCode());
                            intent.putExtra("YSEBANKBENEID", response.getData().getBeneid());
                            startActivity(intent);
                            // finish() takes this form off the back stack, so leaving OTP
                            // verification does not return to it.
                            finish();
                        } else {
                            // For any other status, the form stays open with its values, so the
                            // user can correct them and submit again.
                            ApplicationConstant.DisplayMessageDialog(AddBeneficiaryYesBank.this, response.getStatus(), response.getRemarks());
                        }
                    }

                    @Override
                    public void invalid() {
                        // invalid only closes the dialog and shows no message.
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                    }

                    @Override
                    public void failure(String error) {
                        if (pDialog.isShowing())
                            pDialog.dismiss();
                        // The error text is shown exactly as the callback passes it.
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
