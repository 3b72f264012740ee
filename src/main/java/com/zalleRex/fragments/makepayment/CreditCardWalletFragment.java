package com.zalleRex.fragments.makepayment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleRex.R;
import com.zalleRex.helper.PrefUtils;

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
        if (TextUtils.isEmpty(mEdittextAmount.getText().toString().trim())) {
            mEdittextAmount.setError("Enter Amount");
        } else {
            mEdittextAmount.setError(null);
            withdrawWalletAmount(mEdittextAmount.getText().toString().trim());
        }
    }

    private void withdrawWalletAmount(String withdrawAmt) {
    }
}
