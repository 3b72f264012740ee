/*
 * Checks three password fields and sends the change to the server under the user name stored in
 * prefs; on a "Success" status it stores the new password and empties the fields. onCreate wires
 * the toolbar and the button. onChangePasswordClick checks the input in order and calls
 * changePassword only when every check passes. The RestCallback there dismisses the progress
 * dialog on each of its three outcomes before doing anything else.
 */
package com.zalleRex.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.pojo.change_password.ChangePassword;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

/**
 * Changes the logged-in user's password on the server, and keeps the stored password in step.
 */
public class ChangePasswordActivity extends AppCompatActivity {

    /**
     * Set in onCreate before any click can happen; the callbacks use it for prefs, the progress
     * dialog and toasts.
     */
    private Context mContext;
    private EditText mEdittextOldPassword;
    private EditText mEdittextNewPassword;
    private EditText mEdittextConfirmPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        mContext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
        toolbar.setTitle("Change Password");
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mEdittextOldPassword = (EditText) findViewById(R.id.edittextOldPassword);
        mEdittextNewPassword = (EditText) findViewById(R.id.edittextNewPassword);
        mEdittextConfirmPassword = (EditText) findViewById(R.id.edittextConfirmPassword);
        Button buttonChangePassword = (Button) findViewById(R.id.buttonChangePassword);
        buttonChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onChangePasswordClick();
            }
        });
    }

    /**
     * Inputs are trimmed first, so a field holding only spaces counts as empty. Only the first
     * failing check sets an error: an empty old password leaves the other fields unchecked. The
     * confirm field is only compared, never checked for emptiness, so new "abc" with an empty
     * confirm shows the mismatch error.
     */
    private void onChangePasswordClick() {
        String oldPassword = mEdittextOldPassword.getText().toString().trim();
        String newPassword = mEdittextNewPassword.getText().toString().trim();
        String confirmPassword = mEdittextConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            mEdittextOldPassword.setError("Enter Old Password");
        } else if (TextUtils.isEmpty(newPassword)) {
            mEdittextNewPassword.setError("Enter New Password");
        } else if (!newPassword.equals(confirmPassword)) {
            mEdittextConfirmPassword.setError("Password does not match");
        } else {
            changePassword(oldPassword, newPassword);
        }
    }

    private void changePassword(String oldPassword, final String newPassword) {
        ApplicationConstant.hideKeypad(this);
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        // If the "userName" pref is missing, an empty string is sent as the user name.
        new RestService().changePassword(PrefUtils.getFromPrefs(mContext, "userName", ""), oldPassword, newPassword,
                new RestCallback<ChangePassword>() {
                    @Override
                    public void success(ChangePassword response) {
                        progressDialog.dismiss();
                        // Exact, case-sensitive match; only then is the "password" pref replaced,
                        // which AddBeneficiarySPaisa reads for its requests.
                        if ("Success".equals(response.getStatus())) {
                            PrefUtils.saveToPrefs(mContext, "password", newPassword);
                            mEdittextOldPassword.setText("");
                            mEdittextNewPassword.setText("");
                            mEdittextConfirmPassword.setText("");
                        }
                        // Shown for every reply that reaches success, whether or not the change
                        // went through, with the server's status and remarks.
                        ApplicationConstant.DisplayMessageDialog(ChangePasswordActivity.this, response.getStatus(), response.getRemarks());
                    }

                    @Override
                    public void invalid() {
                        // An invalid reply only closes the dialog; the user sees no message.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void failure(String error) {
                        progressDialog.dismiss();
                        ApplicationConstant.displayToastMessage(mContext, error);
                    }
                });
    }
}
