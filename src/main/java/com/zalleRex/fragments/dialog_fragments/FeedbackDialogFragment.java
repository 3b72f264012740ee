/*
 * Collects a name, email, optional mobile number and feedback text in a centered dialog, and sends
 * them to RestService together with the username and password saved in preferences. ButterKnife
 * binds the views in onCreateView and routes the submit button to btnsubmit. btnsubmit validates
 * the fields in order, stops at the first failure, and otherwise calls SendFeedback. mContext is
 * captured during view creation and used for the progress dialog, the preference reads and the
 * error toasts. The dialog closes itself only when the server status equals "Success"; any other
 * reply leaves it open for another try.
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
import butterknife.OnClick;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.pojo.recharge_response.RechargeResponse;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

/**
 * A simple {@link Fragment} subclass.
 */
public class FeedbackDialogFragment extends DialogFragment {

    @BindView(R.id.edittextUserName)
    EditText mEdittextUserName;
    @BindView(R.id.edittextEmail)
    EditText mEdittextEmail;
    @BindView(R.id.edittextMobile)
    EditText mEdittextMobile;
    @BindView(R.id.edittextFeedbackLines)
    EditText mEdittextFeedbackLines;
    @BindView(R.id.buttonSubmit)
    Button mButtonSubmit;
    Context mContext;

    public FeedbackDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Checks name, email and feedback in that order. Each empty field gets an error and returns
     * early, so only the first problem is shown. Values are trimmed, so input of only spaces
     * counts as empty. The mobile field is passed through without any check and may be empty.
     */
    @OnClick(R.id.buttonSubmit)
    void btnsubmit() {
        String Username = mEdittextUserName.getText().toString().trim();
        if (TextUtils.isEmpty(Username)) {
            mEdittextUserName.setError("Enter Name");
            return;
        } else {
            mEdittextUserName.setError(null);
        }
        String email = mEdittextEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            mEdittextEmail.setError("Enter Email");
            return;
        } else {
            mEdittextEmail.setError(null);
        }

        String Feedback = mEdittextFeedbackLines.getText().toString().trim();
        if (TextUtils.isEmpty(Feedback)) {
            mEdittextFeedbackLines.setError("Enter Feedback");
            return;
        } else {
            mEdittextFeedbackLines.setError(null);
        }
        // The trimmed feedback must be longer than 10 characters: "good app!!" (10 characters) is
        // rejected and "great app!!" (11) passes. This check runs after the empty check, so an
        // empty field gets the "Enter Feedback" message instead.
        if (mEdittextFeedbackLines.getText().toString().trim().length() > 10) {
            mEdittextFeedbackLines.setError(null);
        } else {
            mEdittextFeedbackLines.setError("Should be atleast 10 character");
            return;
        }
        SendFeedback(mEdittextUserName.getText().toString().trim(),
                mEdittextEmail.getText().toString().trim(),
               mEdittextMobile.getText().toString().trim(),
                mEdittextFeedbackLines.getText().toString().trim());
    }

    /**
     * Shared by every SendFeedback call from this fragment.
     */
    RestService restService = new RestService();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Centers the dialog window by replacing its attributes with fresh LayoutParams whose gravity
     * is CENTER.
     */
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

        // getDialog can be null when the fragment is not shown as a dialog. Otherwise the window
        // is sized to wrap its content in both directions.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.feedback, container, false);
        setStyle(DialogFragment.STYLE_NORMAL, 0);
        // Binding must happen before any click, so that the @BindView fields used by btnsubmit are
        // non-null.
        ButterKnife.bind(this, view);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        // Captured here rather than in onAttach; SendFeedback and its callbacks rely on it being
        // set.
        mContext = getContext();
    }

    private void SendFeedback(String Name,String Email,String Mobile,String Feedback) {
        // Shown before the request starts and dismissed in each of the three callback branches.
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        // The saved "userName" and "password" preferences identify the sender, each defaulting to
        // an empty string. The name and email typed into the form are sent as separate values.
        restService.sendFeedback(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""),
                Name, Email, Mobile, Feedback, new RestCallback<RechargeResponse>() {
                    @Override
                    public void success(RechargeResponse response) {
                        progressDialog.dismiss();
                        // The server's status and remarks are shown for every successful reply,
                        // whatever the status is.
                        ApplicationConstant.DisplayMessageDialog(getActivity(), response.getStatus(), response.getRemarks());
                        // Only an exact, case-sensitive "Success" closes the form. A null status
                        // would throw a NullPointerException here.
                        if (response.getStatus().equals("Success")) {
                            dismiss();
                        }
                    }

                    @Override
                    public void invalid() {
                        // An invalid reply shows no message, and the form stays open.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void failure(String error) {
                        progressDialog.dismiss();
                        // A failure reports the error text as a toast rather than as a message
                        // dialog.
                        ApplicationConstant.displayToastMessage(mContext, error);
                    }
                });
    }

}
