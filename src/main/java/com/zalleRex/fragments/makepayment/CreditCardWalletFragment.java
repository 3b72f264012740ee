/*
 * Lets the user add money to their wallet. The amount field is prefilled from the "withdrawAmt"
 * argument, and the withdraw button validates it and starts the payment. withdrawWalletAmount
 * builds an ordered request map with a transaction id, the amount, profile values from
 * preferences, return URLs and a SHA-512 hash, then hands it to PaymentGateway.pay. It then posts
 * both the request and the gateway's response as JSON to RestService.addMoneyTOWallet, showing a
 * message dialog on success or a toast on failure.
 */
package com.zalleRex.fragments.makepayment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleRex.R;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.pojo.recharge_history.RechargeHistory;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import paymentgateway.PaymentGateway;

public class CreditCardWalletFragment extends Fragment {

    @BindView(R.id.EdittextAmount)
    EditText mEdittextAmount;
    @BindView(R.id.mbtnWithdraw)
    Button mMbtnWithdraw;
    PrefUtils prefs;

    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.wallet_payment_layout, container, false);
        ButterKnife.bind(this, v);
        bindViews();

        return v;
    }

    private void bindViews() {
        mContext = getActivity();
        Bundle bundle = this.getArguments();
        mEdittextAmount.setText(bundle.getString("withdrawAmt"));

    }

    @OnClick(R.id.mbtnWithdraw)
    void withdraw() {
        // Trimming means an amount of only spaces counts as empty and shows the field error
        // instead of starting a payment; clearing the error on valid input removes a message left
        // by an earlier attempt.
        if (TextUtils.isEmpty(mEdittextAmount.getText().toString().trim())) {
            mEdittextAmount.setError("Enter Amount");
        } else {
            mEdittextAmount.setError(null);
            withdrawWalletAmount(mEdittextAmount.getText().toString().trim());
        }
    }

    private void withdrawWalletAmount(String withdrawAmt) {
        ApplicationConstant.hideKeypad(getActivity());
        // The current time in epoch milliseconds, as a decimal string, serves as the transaction
        // id.
        String txnId = String.valueOf(System.currentTimeMillis());
        String productInfo = "Add Money";
        String firstName = prefs.getFromPrefs(mContext, "Name", "");
        String email = prefs.getFromPrefs(mContext, "Emailid", "");
        // LinkedHashMap keeps the fields in the order they are added below.
        Map<String, String> paymentRequest = new LinkedHashMap<>();
        paymentRequest.put("key", ApplicationConstant.mMerchantKey);
        paymentRequest.put("txnid", txnId);
        paymentRequest.put("amount", withdrawAmt);
        paymentRequest.put("productinfo", productInfo);
        paymentRequest.put("firstname", firstName);
        paymentRequest.put("email", email);
        paymentRequest.put("phone", prefs.getFromPrefs(mContext, "Mobile", ""));
        paymentRequest.put("surl", ApplicationConstant.mSuccessUrl);
        paymentRequest.put("furl", ApplicationConstant.mFailedUrl);
        // The hash input joins key, txnid, amount, productinfo, firstname and email with "|", then
        // the run of empty pipe-separated slots and the salt. It uses the same local values put in
        // the map, so changing a field in one place and not the other makes them disagree.
        paymentRequest.put("hash", ApplicationConstant.hashCal("SHA-512", ApplicationConstant.mMerchantKey + "|" + txnId + "|" + withdrawAmt + "|" + productInfo + "|" + firstName + "|" + email + "|||||||||||" + ApplicationConstant.mMSalt));
        // The gateway call returns its response map directly; the progress dialog is shown only
        // afterward, for the server request.
        Map<String, String> paymentResponse = PaymentGateway.pay(paymentRequest);

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        // Both the fixed API credentials and the user's stored credentials are sent, along with
        // the request and response maps serialized as JSON strings.
        new RestService().addMoneyTOWallet(ApplicationConstant.APIUSERNAME, ApplicationConstant.APIUSERPassword,
                prefs.getFromPrefs(mContext, "userName", ""), prefs.getFromPrefs(mContext, "password", ""),
                withdrawAmt, productInfo, new JSONObject(paymentRequest).toString(), new JSONObject(paymentResponse).toString(),
                new RestCallback<RechargeHistory>() {
                    @Override
                    public void success(RechargeHistory response) {
                        // Each callback first dismisses the progress dialog. Success shows the
                        // server's status and remarks, invalid shows nothing, and failure shows
                        // the error text as a toast.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ApplicationConstant.DisplayMessageDialog(getActivity(), response.getStatus(), response.getRemarks());
                    }

                    @Override
                    public void invalid() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void failure(String errorMsg) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
