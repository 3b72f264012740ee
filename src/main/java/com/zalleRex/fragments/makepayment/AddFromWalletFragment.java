/*
 * Shows the wallet amount form with the amount field prefilled from the "withdrawAmt" argument; it
 * binds and fills the field in onCreateView and does nothing else.
 */
package com.zalleRex.fragments.makepayment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleRex.R;
import com.zalleRex.helper.PrefUtils;

public class AddFromWalletFragment extends Fragment {

    PrefUtils prefs;
    @BindView(R.id.EdittextAmount)
    EditText mEdittextAmount;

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
        // getArguments() must not be null here; if the "withdrawAmt" key is absent, the field is
        // set from null and shows as empty.
        mEdittextAmount.setText(bundle.getString("withdrawAmt"));

    }
}
