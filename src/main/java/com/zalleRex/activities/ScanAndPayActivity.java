/*
 * Shows a pay screen inside the parent activity's frame, with the recipient's user name taken from
 * the launching intent, and sends a typed amount to that recipient through RestService. The button
 * click checks both fields, shows a progress dialog, then calls TransferBalanceToE_Suvidha with
 * the stored login user name and password, the recipient and the amount. The callback always
 * closes the dialog and reports the result as a message dialog, a toast, or nothing.
 */
package com.zalleRex.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalleRex.MainActivity;
import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.pojo.recharge_response.RechargeResponse;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

public class ScanAndPayActivity extends MainActivity {

    LinearLayout mRelativeTop;
    TextView mUsername;
    EditText meditText_enterNumber;
    Button minternaltransferbutton;
    Context mContext;
    PrefUtils prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the inherited frameLayout container instead of calling setContentView, so
        // the parent activity's surrounding layout stays in place.
        getLayoutInflater().inflate(R.layout.scan_and_pay, frameLayout);

        mContext=this;
        mUsername = (TextView) findViewById(R.id.Username) ;
        mRelativeTop = (LinearLayout) findViewById(R.id.RelativeTop);
        // The top bar holds the recipient name, so it is made visible here.
        mRelativeTop.setVisibility(View.VISIBLE);
        // The recipient comes only from the "UserName" extra. While this label is blank, the click
        // handler below does nothing.
        mUsername.setText(getIntent().getStringExtra("UserName"));

        meditText_enterNumber = (EditText) findViewById(R.id.editText_enterNumber);
        minternaltransferbutton = (Button) findViewById(R.id.internaltransferbutton);


        minternaltransferbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no recipient name the press is ignored silently, and no error is shown.
                if(!TextUtils.isEmpty(mUsername.getText().toString().trim())) {
                    // The amount is only checked for being non-empty. It is sent as the trimmed
                    // text, with no numeric check here.
                    if(TextUtils.isEmpty(meditText_enterNumber.getText().toString().trim())) {
                        meditText_enterNumber.setError("Enter Amount");
                    }else {


                        // A new dialog is made for each click. It is final so that all three
                        // callback paths can dismiss it.
                        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
                        pDialog.show();
                        RestService rest = new RestService();
                        // The arguments are, in order: the logged-in user name and password read
                        // from prefs (defaulting to ""), then the recipient, then the amount.
                        rest.TransferBalanceToE_Suvidha(prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""), mUsername.getText().toString().trim(), meditText_enterNumber.getText().toString().trim(), new RestCallback<RechargeResponse>() {
                            @Override
                            public void success(RechargeResponse response) {
                                // The match on "Success" is exact and case-sensitive. Success
                                // shows a dialog titled with the status; any other status shows
                                // only a short toast of the remarks.
                                if (response.getStatus().equals("Success")) {
                                    ApplicationConstant.DisplayMessageDialog(ScanAndPayActivity.this, response.getStatus(), response.getRemarks());
                                } else {
                                    Toast.makeText(mContext, response.getRemarks(), Toast.LENGTH_SHORT).show();
                                }

                                // The isShowing guard avoids dismissing a dialog that is already
                                // closed.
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
                                // A failure closes the dialog first, then shows the error text in
                                // a toast.
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });
    }
}
