/*
 * Lets the user request a withdrawal from one of two affiliate balances passed in by the caller.
 * On create it inflates its layout into the inherited frame and shows the wallet amount from the
 * intent. Only when both the wallet and holiday amounts are present does it list the two balance
 * types; otherwise it closes with a toast. Choosing a row sets paymentType, and the withdraw
 * button sends the trimmed amount to the service for that type. Each request shows a progress
 * dialog that every callback closes, and the Okay button on a success dialog closes the screen.
 */
package com.zalleRex.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleRex.MainActivity;
import com.zalleRex.R;
import com.zalleRex.adapter.AddWalletAdapter;
import com.zalleRex.helper.CustomProgressDialog;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.pojo.recharge_response.RechargeResponse;
import com.zalleRex.pojo.withdraw.WithdrawAmount;
import com.zalleRex.utils.ApplicationConstant;
import com.zalleRex.utils.RestCallback;
import com.zalleRex.utils.RestService;

import java.util.ArrayList;

public class RequestMoneyActivity extends MainActivity {
    @BindView(R.id.txtUserBalance)
    TextView mTxtUserBalance;
    @BindView(R.id.EdittextAmount)
    EditText mEdittextAmount;
    @BindView(R.id.mbtnWithdraw)
    Button mMbtnWithdraw;
    @BindView(R.id.recycler_wallet)
    RecyclerView mRecyclerWalletType;

    private Context mContext;
    PrefUtils prefs;
    private ArrayList<String> walletPaymentTypeList = new ArrayList<>();
    /**
     * Starts as the first list label, so a withdrawal made without any selection uses the OLD VIPS
     * AFFILIATE service.
     */
    private String paymentType = "OLD VIPS AFFILIATE";

    AddWalletAdapter walletAdapter;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into frameLayout from MainActivity rather than set as the content view, so the
        // base screen stays around it; binding must follow this so the new views can be found.
        getLayoutInflater().inflate(R.layout.request_money, frameLayout);
        // ADJUST_PAN shifts the window so the focused amount field stays visible above the
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        addmob();
        ButterKnife.bind(this);
        mContext = this;
        // Written before the extras are checked; if walletAmount is missing, the screen closes
        // just after.
        mTxtUserBalance.setText("Affiliate Balance " + getString(R.string.Rs) + " " +getIntent().getStringExtra("walletAmount"));
        if(getIntent().hasExtra("walletAmount") && getIntent().hasExtra("holidayAmount")){
            AddPaymentList(getIntent().getStringExtra("walletAmount"),getIntent().getStringExtra("holidayAmount"));
        }else{
            Toast.makeText(mContext,"Please try again",Toast.LENGTH_SHORT).show();
            finish();
        }

    }
    /**
     * Rebuilds the two type labels and a new adapter holding both balances; the adapter reports a
     * tapped label through onClickItem, which replaces paymentType.
     */
    private void AddPaymentList(String walletBalance,String holidayBalance) {
        // Clearing first keeps the list at exactly two entries even if this runs again.
        walletPaymentTypeList.clear();
        walletPaymentTypeList.add("OLD VIPS AFFILIATE");
        walletPaymentTypeList.add("NEW VIPS AFFILIATE");


        walletAdapter = new AddWalletAdapter(RequestMoneyActivity.this, walletBalance , holidayBalance, walletPaymentTypeList, new AddWalletAdapter.paymentTypeClick() {
            @Override
            public void onClickItem(String paymentType1) {
                paymentType = paymentType1;
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RequestMoneyActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerWalletType.setLayoutManager(linearLayoutManager);
        mRecyclerWalletType.setAdapter(walletAdapter);

    }

    @OnClick(R.id.mbtnWithdraw)
    void btnwithdrow() {

        // A blank amount only sets an error on the field and sends no request; the amount is not
        // otherwise checked here.
        if (TextUtils.isEmpty(mEdittextAmount.getText().toString().trim())) {
            mEdittextAmount.setError("Enter Amount");
        } else {
            // The match is on the exact label text, so any label other than these two sends
            // nothing.
            if (paymentType.equals("OLD VIPS AFFILIATE")) {
                withdrawWalletAffiliateAmount();
            } else if (paymentType.equals("NEW VIPS AFFILIATE")) {
                withdrawWalletHoliday();
            }


        }
    }

    /**
     * Hides the keyboard, then sends the given amount to withdrawMoneyFromWallet with the stored
     * credentials. Status 1 updates the balance label from the reply's amount and shows a
     * cancelable dialog whose Okay closes the screen; any other status shows the remarks as a
     * toast.
     */
    private void withdrawWalletAmount(String amount) {

        final RestService rest = new RestService();

        ApplicationConstant.hideKeypad(RequestMoneyActivity.this);

        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();


        rest.withdrawMoneyFromWallet(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), amount, new RestCallback<WithdrawAmount>() {
            @Override
            public void success(WithdrawAmount body) {


                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }


                if (body.getResponseStatus() == 1) {
                    // Asks the framework to rebuild the options menu after the balance changes.
                    invalidateOptionsMenu();
                    mTxtUserBalance.setText("Affailate Balance " + getString(R.string.Rs) + " " + body.getData().getAmount());

                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(RequestMoneyActivity.this);
                    builder.setMessage(body.getRemarks());
                    builder.setCancelable(true);
                    builder.setTitle(body.getStatus());
                    builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            finish();

                        }
                    });

                    android.support.v7.app.AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    Toast.makeText(mContext, body.getRemarks(), Toast.LENGTH_SHORT).show();
                }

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

    /**
     * Sends the trimmed amount to getmoneyFromVipsHoliday. Unlike withdrawWalletAmount, this
     * method does not check the reply's status, so every success reply shows its status and
     * remarks in a dialog.
     */
    private void withdrawWalletHoliday() {

        // Clears any earlier empty-amount error before the request.
        mEdittextAmount.setError(null);


        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        final RestService rest = new RestService();

        rest.getmoneyFromVipsHoliday(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), mEdittextAmount.getText().toString().trim(), new RestCallback<RechargeResponse>() {
            @Override
            public void success(RechargeResponse body) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                invalidateOptionsMenu();
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(RequestMoneyActivity.this);
                builder.setMessage(body.getRemarks());
                // The dialog cannot be cancelled, so the only way out is Okay, which clears the
                // amount and closes the screen.
                builder.setCancelable(false);
                builder.setTitle(body.getStatus());
                builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mEdittextAmount.setText("");
                        dialog.cancel();
                        finish();
                    }
                });
                android.support.v7.app.AlertDialog dialog = builder.create();
                dialog.show();


            }

            // Invalid replies only close the dialog and give the user no message; failures also
            // show the error text.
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

    /**
     * Same flow as withdrawWalletHoliday, but the amount goes to getmoneyFromVipsSmartIndia, the
     * service chosen for the OLD VIPS AFFILIATE type.
     */
    private void withdrawWalletAffiliateAmount() {

        mEdittextAmount.setError(null);


        final ProgressDialog progressDialog = CustomProgressDialog.ctor(mContext);
        progressDialog.show();
        final RestService rest = new RestService();

        rest.getmoneyFromVipsSmartIndia(PrefUtils.getFromPrefs(mContext, "userName", ""), PrefUtils.getFromPrefs(mContext, "password", ""), mEdittextAmount.getText().toString().trim(), new RestCallback<RechargeResponse>() {
            @Override
            public void success(RechargeResponse body) {

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                invalidateOptionsMenu();
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(RequestMoneyActivity.this);
                builder.setMessage(body.getRemarks());
                builder.setCancelable(false);
                builder.setTitle(body.getStatus());
                builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mEdittextAmount.setText("");
                        dialog.cancel();
                        finish();
                    }
                });
                android.support.v7.app.AlertDialog dialog = builder.create();
                dialog.show();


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


    private void addmob(){
    }
}
