/*
 * Asks for a username in a centered dialog, submits it to RestService.forgetPassword, and reports
 * the outcome to the hosting activity. The activity must implement OnCompleteListener; onAttach
 * casts it and otherwise rethrows a ClassCastException with a clearer message. ButterKnife binds
 * the submit button, and bindViews routes its clicks to onClick, which validates the name and then
 * calls forgotPasssword. When a successful reply arrives, the progress dialog and this dialog both
 * close before the listener is called, which leaves the activity to show the result.
 */
package com.zalleRex.fragments.dialog_fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.pojo.recharge_response.RechargeResponse;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

/**
 * A simple {@link Fragment} subclass.
 */
public class ForgetPasswordDialogFragment extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.edittextUserName)
    EditText mEdittextUserName;
    @BindView(R.id.buttonSubmit)
    Button mButtonSubmit;
    private OnCompleteListener mListener;
    Context mContext;
    RestService restService = new RestService();

    @Override
    public void onClick(View view) {
        // Only the submit button is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.buttonSubmit:
                String Username = mEdittextUserName.getText().toString().trim();
                // A blank or spaces-only name shows an error and sends nothing. A valid name first
                // clears any earlier error.
                if (TextUtils.isEmpty(Username)) {
                    mEdittextUserName.setError("Enter Name");
                } else {
                    mEdittextUserName.setError(null);
                    forgotPasssword(mEdittextUserName.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * Receives the server's numeric response status, its status text and its remarks.
     */
    public interface OnCompleteListener {
        public abstract void onComplete(int responseStatus, String Status, String messgae);
    }

    private void forgotPasssword(String UserName) {
        // Hides the keyboard before the progress dialog appears.
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        restService.forgetPassword(UserName, new RestCallback<RechargeResponse>() {
            @Override
            public void success(RechargeResponse rechargeResponse) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // The dialog closes on every successful reply, whatever the responseStatus.
                getDialog().dismiss();
                // The listener receives responseStatus, status and remarks for every reply; both
                // branches pass the same values.
                if (rechargeResponse.getResponseStatus() == 0) {
                    mListener.onComplete(rechargeResponse.getResponseStatus(), rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                } else {
                    mListener.onComplete(rechargeResponse.getResponseStatus(), rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                }
            }

            @Override
            public void invalid() {
                // Only the progress dialog closes. The form stays open and nothing is reported to
                // the listener.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

            }

            @Override
            public void failure(String message) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // A failure is shown in an "Error" message dialog over the activity and does not
                // close the form.
                ApplicationConstant.DisplayMessageDialog(getActivity(), "Error", message);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnCompleteListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.CENTER;
        window.setAttributes(windowParams);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public ForgetPasswordDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forget_dialog, container, false);
        setStyle(DialogFragment.STYLE_NORMAL, 0);
        // Binding must come before bindViews, which needs mButtonSubmit to be non-null to attach
        // the listener.
        ButterKnife.bind(this, view);
        bindViews();
        return view;
    }

    private void bindViews() {
        mContext = getContext();
        mButtonSubmit.setOnClickListener(this);
    }
}
