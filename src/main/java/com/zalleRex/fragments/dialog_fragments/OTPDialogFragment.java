/*
 * Lets the user enter a one-time code, verify it, or request the login again, using the userName,
 * password and imei passed in the fragment arguments. bindViews looks the views up directly and
 * routes both buttons to onClick. verifyOTP sends the code with those credentials. On a "Success"
 * status it closes the dialog and passes the status, remarks and login data to the activity, which
 * must implement OnOTPSUCCESSListener. resendOTP repeats the login request with the same
 * arguments, clears the code box and shows the remarks as a toast. OTPRecieved lets the host fill
 * the code box from outside.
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
import android.widget.TextView;
import android.widget.Toast;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.pojo.login.LoginCheck;
import com.zalleRex.pojo.login.LoginData;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

/**
 * A simple {@link Fragment} subclass.
 */
public class OTPDialogFragment extends DialogFragment implements View.OnClickListener {
    /** The code box of this dialog's view, which OTPRecieved fills; null until the view exists. */
    private EditText mOtpET;
    private TextView mResendOtpBtn;
    private Button mVerifyOtpBtn;
    PrefUtils prefs;
    Context mContext;
    private OnOTPSUCCESSListener mListener;


    @Override
    public void onClick(View view) {
        // Resend needs no input. Verify first hides the keyboard and requires a non-blank trimmed
        // code.
        switch (view.getId()) {
            case R.id.resendOtpBtn:
                resendOTP();
                break;
            case R.id.verifyOtpBtn:
                ApplicationConstant.hideKeypad(getActivity());
                String otP = mOtpET.getText().toString().trim();
                if (TextUtils.isEmpty(otP)) {
                    mOtpET.setError("Enter OTP");
                } else {
                    verifyOTP(otP);
                }
                break;
        }
    }

    /**
     * Called only after a verified code, with "Success", the server's remarks and the returned
     * LoginData.
     */
    public interface OnOTPSUCCESSListener {
        public abstract void OnOTPSUCCESSListener(String status,String messgae,LoginData loginData);
    }

    private void verifyOTP(String otp) {
        // Uses getActivity as the context here, whereas the toasts use mContext.
        final ProgressDialog pDialog = CustomProgressDialog.ctor(getActivity());
        pDialog.show();
        RestService restService = new RestService();
        // The arguments must have been set: a null Bundle throws here, and a missing key is sent
        // as null.
        restService.verifyOTP(getArguments().getString("userName"),getArguments().getString("password"),getArguments().getString("imei"),otp, new RestCallback<LoginCheck>() {
            @Override
            public void success(LoginCheck loginCheck) {
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
                // Any status other than "Success" keeps the dialog open and shows the status and
                // remarks, so the user can try again.
                if(loginCheck.getStatus().equals("Success")){
                    // The dialog is dismissed before the listener runs.
                    getDialog().dismiss();
                    mListener.OnOTPSUCCESSListener("Success",loginCheck.getRemarks(),loginCheck.getData());
                }else{
                    ApplicationConstant.DisplayMessageDialog(getActivity(),loginCheck.getStatus(),loginCheck.getRemarks());
                }
            }

            @Override
            public void invalid() {
                // Invalid only dismisses the progress dialog; failure also shows its message.
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();

            }

            @Override
            public void failure(String message) {
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
                // A verify failure uses a short toast rather than a message dialog.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void resendOTP() {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog pDialog = CustomProgressDialog.ctor(getActivity());
        pDialog.show();
        RestService restService = new RestService();
        // Re-issues the login request with the stored userName, password and imei.
        restService.getLoginInfo(getArguments().getString("userName"),getArguments().getString("password"),getArguments().getString("imei"), new RestCallback<LoginCheck>() {
            @Override
            public void success(LoginCheck loginCheck) {
                // Clears any previously entered code before the reply is reported.
                mOtpET.setText("");
                // responseStatus is compared as a string here. Both branches show the remarks the
                // same way, so its value does not change what the user sees.
                if (loginCheck.getResponseStatus().equals("1")) {
                    Toast.makeText(mContext, loginCheck.getRemarks(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, loginCheck.getRemarks(), Toast.LENGTH_SHORT).show();
                }
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
            }

            @Override
            public void invalid() {
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
            }

            @Override
            public void failure(String message) {
                // A resend failure shows no message; only the progress dialog closes.
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();

            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Attaching to an activity that does not implement OnOTPSUCCESSListener throws
            // ClassCastException.
            mListener = (OnOTPSUCCESSListener) activity;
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
            // This dialog fills the screen width and wraps its height, while the other dialogs
            // here wrap both dimensions.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public OTPDialogFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.otp_dialog, container, false);
        setStyle(DialogFragment.STYLE_NORMAL, 0);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        // mContext is set here, so the toasts in the callbacks depend on the view having been
        // created.
        mContext = getContext();
        mOtpET = (EditText) view.findViewById(R.id.otpET);
        mResendOtpBtn = (TextView) view.findViewById(R.id.resendOtpBtn);
        mVerifyOtpBtn = (Button) view.findViewById(R.id.verifyOtpBtn);

        mResendOtpBtn.setOnClickListener(this);
        mVerifyOtpBtn.setOnClickListener(this);
    }

    /**
     * Fills the code from outside the fragment. Its view must already have been created, since
     * mOtpET is null until then.
     */
    public void OTPRecieved(String OtpRecieved){
        mOtpET.setText(OtpRecieved);
    }
}
