/*
 * Profile menu screen that inflates user_profile into the frameLayout inherited from MainActivity
 * and wires each menu label to a navigation action through ButterKnife click bindings. Profile,
 * change password and transaction each open their activity; logout wipes the stored preferences
 * and restarts on the dashboard as a new task.
 */
package com.zalleRex.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalleRex.MainActivity;
import com.zalleRex.R;
import com.zalleRex.helper.PrefUtils;

public class UserProfile extends MainActivity {

    @BindView(R.id.txtProfile)
    TextView mTxtProfile;
    @BindView(R.id.txtChangePassword)
    TextView mTxtChangePassword;
    @BindView(R.id.txtKYC)
    TextView mTxtKYC;
    @BindView(R.id.txtTransaction)
    TextView mTxtTransaction;
    @BindView(R.id.txtLogout)
    TextView mTxtLogout;

    PrefUtils prefs;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated into frameLayout before ButterKnife.bind runs; otherwise the
        // required txt views are missing and binding throws.
        getLayoutInflater().inflate(R.layout.user_profile, frameLayout);
        admob();
        ButterKnife.bind(this);
        bindViews();

    }

    private void bindViews() {
        mContext = this;
    }

    private void admob() {

    }

    @OnClick(R.id.txtLogout)
    void logout() {
        PrefUtils.removeAllFromPrefs(mContext);
        Intent intent = new Intent(mContext, DashBoardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags replaces the CLEAR_TOP flag added just above, leaving NEW_TASK and CLEAR_TASK,
        // which clear the existing task so Back cannot return here; the distinct bit flags add the
        // same way as OR.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK +
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.txtTransaction)
    void transaction() {


        startActivity(new Intent(mContext, HistoryActivity.class));

    }


    @OnClick(R.id.txtProfile)
    void profile() {
        startActivity(new Intent(mContext, ProfileActivity.class));
    }

    @OnClick(R.id.txtChangePassword)
    void changepass() {
        startActivity(new Intent(mContext, ChangePasswordActivity.class));
    }

}
