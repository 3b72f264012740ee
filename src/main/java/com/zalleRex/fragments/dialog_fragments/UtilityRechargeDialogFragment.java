/*
 * Shows a confirmation dialog for a utility bill payment, built entirely from its argument Bundle,
 * and submits the payment when the confirm button is pressed. onCreateView inflates the layout,
 * binds the views and fills them from the arguments, using the "opcode" argument to choose which
 * extra rows appear. A click on the confirm button reads the same arguments plus the stored user
 * name and password and passes them to DoRecharge, which shows a progress dialog and calls
 * RestService. The host activity must implement OnCompleteListener, because onAttach casts it and
 * the success callback reports through it after closing this dialog.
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

public class UtilityRechargeDialogFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.txtmsgCycle)
    TextView mTxtmsgCycle;
    @BindView(R.id.txtmsgBillingUnit)
    TextView mTxtmsgBillingUnit;
    @BindView(R.id.txtOperatorName)
    TextView mTxtOperatorName;
    @BindView(R.id.txtCycleName)
    TextView mTxtCycleName;
    @BindView(R.id.txtMobileNumber)
    TextView mTxtMobileNumber;
    @BindView(R.id.txtAmount)
    TextView mTxtAmount;
    @BindView(R.id.txtBillingUnit)
    TextView mTxtBillingUnit;
    @BindView(R.id.txtDueDate)
    TextView mTxtDueDate;
    @BindView(R.id.confirmRecharge)
    Button mConfirmRecharge;
    private PrefUtils prefs;
    /**
     * Set in onAttach from the host activity; the success callback in DoRecharge calls it, so it
     * must be set before any recharge is submitted.
     */
    private OnCompleteListener mListener;
    /**
     * Assigned in bindViews and used for preferences and the progress dialog; the confirm button
     * only gets its listener in bindViews, so onClick always runs after this is set.
     */
    Context mContext;

    /**
     * One client per dialog instance, reused for every confirm click.
     */
    RestService restService = new RestService();

    public UtilityRechargeDialogFragment() {
        // Empty constructor required for DialogFragment
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.confirmRecharge:
                // Every value sent with the request comes from the arguments; a missing key
                // becomes an empty string rather than null.
                String mobileNumber = getArguments().getString("mobile", "");
                String rechargeAmount = getArguments().getString("amount", "");
                String circleCode = getArguments().getString("circle", "");
                String operatorCode = getArguments().getString("opcode", "");
                String Mode = getArguments().getString("Mode", "");
                String params1 = getArguments().getString("params1", "");
                String params2 = getArguments().getString("params2", "");
                String params3 = getArguments().getString("params3", "");
                String params4 = getArguments().getString("params4", "");
                String params5 = getArguments().getString("params5", "");
                String params6 = getArguments().getString("params6", "");


                // Credentials are read from preferences at click time, so the request uses
                // whatever is stored at that moment.
                String userName = PrefUtils.getFromPrefs(mContext, "userName", "");
                String password = PrefUtils.getFromPrefs(mContext, "password", "");

                DoRecharge(mobileNumber, rechargeAmount, circleCode, operatorCode, Mode, params1, params2, params3, params4, params5, params6, userName, password);

                break;
        }
    }

    /**
     * responseStatus is the server's value passed through unchanged; for status 0 the message is
     * the response remarks, otherwise its data field.
     */
    public interface OnCompleteListener {
        public abstract void onComplete(int responseStatus, String status, String message);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here at attach time with a
            // ClassCastException naming the activity, rather than later when a result arrives.
            mListener = (OnCompleteListener) activity;
        } catch (final ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // A fresh LayoutParams replaces the window's attributes as a whole, with only gravity set
        // to center.
        WindowManager.LayoutParams wlp = new WindowManager.LayoutParams();
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Applied in onStart, once the dialog's window exists; WRAP_CONTENT for both sides
            // makes the dialog as large as its content.
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.transaction_detail_utility, container, false);

        int style = DialogFragment.STYLE_NORMAL;
        int theme = 0;
        setStyle(style, theme);
        // Binding has to come before bindViews, which writes to the bound fields.
        ButterKnife.bind(this, v);
        bindViews();
        return v;
    }

    private void bindViews() {

        mContext = getContext();


        mTxtAmount.setText(getArguments().getString("amount", ""));
        mTxtMobileNumber.setText(getArguments().getString("mobile", ""));
        mTxtOperatorName.setText(getArguments().getString("operator", ""));
        mConfirmRecharge.setOnClickListener(this);
        // The operator code picks the extra rows. "ER" shows params1 as the cycle. "EM" shows
        // params2 as the cycle and params1 as the billing unit. "ET" relabels the cycle row as
        // City and shows params1. Any other code hides those rows and, when Extra is "Utility",
        // shows params1 as the due date. For example, opcode "EM" with params1 "U12" and params2
        // "C3" shows cycle C3 and billing unit U12.
        String opcode = getArguments().getString("opcode", "");
        if (opcode.equals("ER")) {
            mTxtmsgCycle.setVisibility(View.VISIBLE);
            mTxtCycleName.setText(getArguments().getString("params1", ""));
            mTxtCycleName.setVisibility(View.VISIBLE);

        } else if (opcode.equals("EM")) {
            mTxtmsgCycle.setVisibility(View.VISIBLE);
            mTxtCycleName.setText(getArguments().getString("params2", ""));
            mTxtCycleName.setVisibility(View.VISIBLE);
            mTxtmsgBillingUnit.setVisibility(View.VISIBLE);
            mTxtBillingUnit.setText(getArguments().getString("params1", ""));
            mTxtBillingUnit.setVisibility(View.VISIBLE);
        } else if (opcode.equals("ET")) {
            mTxtmsgCycle.setVisibility(View.VISIBLE);
            mTxtmsgCycle.setText("City");
            mTxtCycleName.setText(getArguments().getString("params1", ""));
            mTxtCycleName.setVisibility(View.VISIBLE);
        } else {
            mTxtmsgCycle.setVisibility(View.GONE);
            mTxtCycleName.setVisibility(View.GONE);
            mTxtmsgBillingUnit.setVisibility(View.GONE);
            mTxtBillingUnit.setVisibility(View.GONE);
            String extra = getArguments().getString("Extra");
            if (extra.equals("Utility")) {
                mTxtDueDate.setText(getArguments().getString("params1", ""));
                mTxtDueDate.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The progress dialog is dismissed in each of the three callback outcomes. Only success closes
     * this dialog and notifies the listener. Failure leaves the dialog open and shows an error
     * dialog, and invalid just removes the progress indicator.
     */
    private void DoRecharge(String num, String amount, String circleCode, String operatorcode, String mode, String params1, String params2,
                            String params3, String params4, String params5, String params6, String userName, String password) {
        ApplicationConstant.hideKeypad(getActivity());
        final ProgressDialog pDialog = CustomProgressDialog.ctor(mContext);
        pDialog.show();

        RestCallback<RechargeResponse> callback = new RestCallback<RechargeResponse>() {
            @Override
            public void success(RechargeResponse rechargeResponse) {
                // The isShowing check avoids dismissing a progress dialog that is already gone.
                if (pDialog.isShowing())
                    pDialog.dismiss();

                getDialog().dismiss();
                // Status 0 passes the response remarks as the message; any other status passes the
                // data field instead.
                if (rechargeResponse.getResponseStatus() == 0) {
                    mListener.onComplete(rechargeResponse.getResponseStatus(), rechargeResponse.getStatus(), rechargeResponse.getRemarks());
                } else {
                    mListener.onComplete(rechargeResponse.getResponseStatus(), rechargeResponse.getStatus(), rechargeResponse.getData());
                }

            }

            @Override
            public void failure(String msg) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                ApplicationConstant.DisplayMessageDialog(getActivity(), "Error", msg);
            }

            @Override
            public void invalid() {
                if (pDialog.isShowing())
                    pDialog.dismiss();
            }
        };

        // Arguments are forwarded in the same order as this method's parameters, and the outcome
        // arrives through the callback.
        restService.submitElectricityRequest(num, amount, circleCode, operatorcode, mode, params1, params2, params3, params4, params5, params6, userName, password, callback);
    }
}
