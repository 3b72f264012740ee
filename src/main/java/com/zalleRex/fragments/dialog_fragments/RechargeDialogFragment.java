/*
 * Shows a recharge's mobile number, operator and amount for confirmation and, when confirmed,
 * submits it through RestService.doRecharge. All details arrive in the fragment arguments, and the
 * credentials come from saved preferences. The hosting activity must implement OnCompleteListener,
 * which onAttach checks. The activity receives the outcome only after both the progress dialog and
 * this dialog have closed. ButterKnife binds the views in onCreateView, then bindViews fills the
 * labels and attaches the confirm handler.
 */
package com.zalleRex.fragments.dialog_fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
public class RechargeDialogFragment extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.txtMobileNumber)
    TextView txtMobileNumber;
    @BindView(R.id.txtOperatorName)
    TextView txtOperatorName;
    @BindView(R.id.txtAmount)
    TextView txtAmount;
    @BindView(R.id.confirmRecharge)
    Button confirmRecharge;
    private OnCompleteListener mListener;
    Context mContext;
    PrefUtils prefs;
    RestService restService = new RestService();

    @Override
    public void onClick(View view) {
        // Only confirmRecharge is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.confirmRecharge:
                // Operator code, amount, mobile and account fields come from the arguments, and
                // credentials from saved preferences, each defaulting to empty. The circle is always
                // "0" and the channel is always "Mobile".
                DoRecharge(
                        getArguments().getString("opcode", ""),
                        "0",
                        getArguments().getString("amount", ""),
                        getArguments().getString("mobile", ""),
                        "Recharge From APP",
                        PrefUtils.getFromPrefs(mContext, "userName", ""),
                        "Mobile",
                        PrefUtils.getFromPrefs(mContext, "password", ""),
                        getArguments().getString("accountType", ""),
                        getArguments().getString("accountNumber", "")
                );
        }
    }

    /**
     * Receives the numeric response status, the status text, and a message whose source depends on
     * that status.
     */
    public interface OnCompleteListener {
        public abstract void onComplete(int responseStatus, String Status, String messgae);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Attaching to an activity that does not implement OnCompleteListener throws
            // ClassCastException.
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
            // Wraps both the width and the height of the window to its content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public RechargeDialogFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaction_detail, container, false);
        setStyle(DialogFragment.STYLE_NORMAL, 0);
        // Binding must come before bindViews, which writes to the bound labels and button.
        ButterKnife.bind(this, view);
        bindViews();
        return view;
    }

    private void bindViews() {
        mContext = getContext();
        // The labels show the same "amount" and "mobile" arguments that onClick later sends.
        // "operator" is only displayed, while the request uses "opcode".
        txtAmount.setText(getArguments().getString("amount", ""));
        txtMobileNumber.setText(getArguments().getString("mobile", ""));
        txtOperatorName.setText(getArguments().getString("operator", ""));
        confirmRecharge.setOnClickListener(this);
    }

    private void DoRecharge(String OpCode, String circle, String amount, String mobileNumber, String remarks, String userName, String channel, String password, String accountType, String accountnumber) {
        // Hides the keyboard, then shows a progress dialog that every callback dismisses.
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();
        // doRecharge takes the circle before OpCode, the reverse of this method's parameter order.
        restService.doRecharge(circle, OpCode, amount, mobileNumber, remarks, userName, channel, password, accountType, accountnumber, new RestCallback<RechargeResponse>() {
            @Override
            public void success(RechargeResponse rechargeResponse) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // Any successful reply closes the confirmation dialog before the listener is told.
                getDialog().dismiss();
                // A responseStatus of 0 passes the remarks as the message; any other value passes
                // getData instead. For example, status 0 delivers the remarks, while status 1
                // delivers the data.
                if (rechargeResponse.getResponseStatus() == 0) {
                    mListener.onComplete(rechargeResponse.getResponseStatus(), rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                } else {
                    mListener.onComplete(rechargeResponse.getResponseStatus(), rechargeResponse.getStatus(), rechargeResponse.getData());
                }
            }

            @Override
            public void invalid() {
                // An invalid reply shows no message, and the confirmation stays open.
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }

            }

            @Override
            public void failure(String message) {
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // A failure shows an "Error" message dialog and leaves the confirmation open for
                // another try.
                ApplicationConstant.DisplayMessageDialog(getActivity(), "Error", message);
            }
        });
    }
}
