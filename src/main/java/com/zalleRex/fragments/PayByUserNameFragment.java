/*
 * Lets the user send an amount to another user by name, and first look that name up to see the
 * holder's first and last name. A tap on the check text starts the lookup. The transfer button or
 * the Enter key in the remarks field runs sendMoney, which checks the three inputs in order before
 * transferBalance calls the rest service with the stored login name and password. Both requests
 * show a progress dialog that every callback dismisses, and a failed request is reported as a
 * toast.
 */
package com.zalleRex.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.pojo.recharge_response.RechargeResponse;
import com.zalleRex.pojo.view_user.ViewUser;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

public class PayByUserNameFragment extends Fragment {
    @BindView(R.id.editTextUserName)
    EditText mEditTextUserName;
    @BindView(R.id.edAmount)
    EditText mEdAmount;
    @BindView(R.id.edRemarks)
    EditText mEdRemarks;
    @BindView(R.id.btnTransfer)
    Button mBtnTransfer;
    @BindView(R.id.txtCheckUser)
    TextView mTxtCheckUser;
    @BindView(R.id.edUserName)
    EditText mEdUserName;
    PrefUtils prefs;
    /**
     * One rest client per fragment instance, shared by the lookup and the transfer.
     */
    RestService restService = new RestService();
    /**
     * Set from the activity in bindView, so it is null until onCreateView has run. The callbacks
     * use it for preferences and toasts.
     */
    Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paybyusername,
                container, false);
        // Binding must come before bindView, which attaches a listener to the bound remarks field.
        ButterKnife.bind(this, view);
        addmob();
        bindView();
        return view;
    }

    private void addmob() {
    }


    private void bindView() {
        mContext = getActivity();
        // Pressing Enter in the remarks field submits the form the same way the transfer button
        // does.
        mEdRemarks.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event counts, so one Enter press sends once rather than on
                // both down and up. Other keys return false and reach the field as usual.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    sendMoney();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Checks the user name, then the amount, then the remarks, and stops at the first empty one,
     * flagging only that field. Each field that passes has its error cleared. Values are trimmed,
     * so a field holding only spaces counts as empty.
     */
    private void sendMoney() {
        if (TextUtils.isEmpty(mEditTextUserName.getText().toString().trim())) {
            mEditTextUserName.setError("Enter UserName");
        } else {
            mEditTextUserName.setError(null);
            if (TextUtils.isEmpty(mEdAmount.getText().toString().trim())) {
                mEdAmount.setError("Enter amount");
            } else {
                mEdAmount.setError(null);
                if (TextUtils.isEmpty(mEdRemarks.getText().toString().trim())) {
                    mEdRemarks.setError("Enter Remarks");
                } else {
                    mEdRemarks.setError(null);
                    // The amount is passed on as text, exactly as typed after trimming.
                    transferBalance(mEditTextUserName.getText().toString().trim(),
                            mEdAmount.getText().toString().trim(),
                            mEdRemarks.getText().toString().trim());
                }
            }
        }
    }

    /**
     * The lookup needs only the user name field, not the amount or remarks.
     */
    @OnClick(R.id.txtCheckUser)
    void searchUser() {
        if (TextUtils.isEmpty(mEditTextUserName.getText().toString().trim())) {
            mEditTextUserName.setError("Enter UserName");
        } else {
            mEditTextUserName.setError(null);
            searchUserByName(mEditTextUserName.getText().toString().trim());
        }
    }

    @OnClick(R.id.btnTransfer)
    void btntransfer() {
        sendMoney();
    }

    /**
     * The progress dialog is final so the callbacks can dismiss it. Credentials come from
     * preferences, with empty strings when none are stored.
     */
    private void transferBalance(String userName, String amount, String remarks) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.show();
        ApplicationConstant.hideKeypad(getActivity());
        restService.transferBalace(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                userName,
                amount,
                remarks,
                new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse response) {
                        // Only an exact "Success" status clears the four fields and refreshes the
                        // options menu. Any other status keeps the inputs as they are.
                        if (response.getStatus().equals("Success")) {
                            mEdRemarks.setText("");
                            mEdAmount.setText("");
                            mEditTextUserName.setText("");
                            mEdUserName.setText("");
                            // The user may have left the screen before the answer came.
                            if (getActivity() != null)
                                getActivity().invalidateOptionsMenu();
                        }
                        // Status and remarks are shown for every reply, success or not, as long as
                        // the fragment is still attached.
                        if (getActivity() != null)
                            ApplicationConstant.DisplayMessageDialog(getActivity(), response.getStatus(), response.getRemarks());
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }

                    @Override
                    public void invalid() {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }

                    @Override
                    public void failure(String message) {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        ApplicationConstant.displayToastMessage(mContext, message);
                    }
                });
    }

    /**
     * Fills mEdUserName with the found holder's name.
     */
    private void searchUserByName(String userName) {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        restService.getUserById(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                userName, new RestCallback<ViewUser>() {
                    @Override
                    public void success(ViewUser viewUser) {
                        // A response status of 1 counts as found, and the first data entry is
                        // used. For example, first name X and last name Y show as "X Y". Any other
                        // status shows the reply's status and remarks in a dialog.
                        if (viewUser.getResponseStatus().equals(1)) {
                            mEdUserName.setText(viewUser.getData().get(0).getFName() + " " + viewUser.getData().get(0).getLName());
                        } else if (getActivity() != null) {
                            ApplicationConstant.DisplayMessageDialog(getActivity(), viewUser.getStatus(), viewUser.getRemarks());
                        }
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }

                    @Override
                    public void invalid() {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }

                    @Override
                    public void failure(String message) {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        // The toast uses mContext, which does not depend on the fragment still
                        // being attached.
                        ApplicationConstant.displayToastMessage(mContext, message);
                    }
                });
    }

}
