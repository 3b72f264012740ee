/*
 * Dashboard for the money transfer section. Its layout is inflated into the frame inherited from
 * MainActivity. The greeting and both limits are read from preferences saved by the login screen.
 * Three buttons open the add-beneficiary screen, the history screen and the beneficiary list. The
 * refresh menu item asks the server for the sender's details again and updates the limit text.
 */
package com.zalleRex.money_transfer_yesbank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalleRex.MainActivity;
import com.zalleRex.R;
import com.zalleRex.helper.PrefUtils;
import com.zalleRex.money_transfer_yesbank.AddBeneficiaryYesBank;
import com.zalleRex.money_transfer_yesbank.RestServiceYesBank;
import com.zalleRex.money_transfer_yesbank.pojo.loginyesbank.YesBankMoneyLogin;
import com.zalleRex.utils.RestCallback;

public class MoneyDetailsFragmentYesBank extends MainActivity implements View.OnClickListener {

    Context mContext;
    PrefUtils prefUtils;
    private RestServiceYesBank restServiceYesBank = new RestServiceYesBank();
    private CardView mMoneyTransferBalanceInfo, mCVaddbeneficiary, mCVselectbeneficiary, mCVHistory;
    private TextView mMobilenumbertxt, mMDate, mTxtRemitanceLimit, mTxtBalance;
    private Button mBtnAddBeneficiary, mBtnSelectBeneficiary, mBtnMoneyTransferHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // frameLayout comes from MainActivity, so this screen keeps that parent's surrounding
        // layout.
        getLayoutInflater().inflate(R.layout.activity_money_transfer_dashboard, frameLayout);
        bindViews();
    }

    private void bindViews() {
        mContext = this;
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        getSupportActionBar().setTitle("Money Transfer");
        setSupportActionBar(toolbar);

        mMoneyTransferBalanceInfo = (CardView) findViewById(R.id.moneyTransferBalanceInfo);
        mMobilenumbertxt = (TextView) findViewById(R.id.mobilenumbertxt);
        mMDate = (TextView) findViewById(R.id.mDate);
        mTxtRemitanceLimit = (TextView) findViewById(R.id.TxtRemitanceLimit);
        mTxtBalance = (TextView) findViewById(R.id.TxtBalance);

        mCVaddbeneficiary = (CardView) findViewById(R.id.CVaddbeneficiary);
        mBtnAddBeneficiary = (Button) findViewById(R.id.BtnAddBeneficiary);

        mCVselectbeneficiary = (CardView) findViewById(R.id.CVselectbeneficiary);
        mBtnSelectBeneficiary = (Button) findViewById(R.id.BtnSelectBeneficiary);

        mCVHistory = (CardView) findViewById(R.id.CVHistory);
        mBtnMoneyTransferHistory = (Button) findViewById(R.id.BtnMoneyTransferHistory);

        mBtnAddBeneficiary.setOnClickListener(this);
        mBtnSelectBeneficiary.setOnClickListener(this);
        mBtnMoneyTransferHistory.setOnClickListener(this);

        // The stored title and first name are joined with no space between them; both are saved by
        // the login screen.
        mMobilenumbertxt.setText("Welcome back , " + PrefUtils.getFromPrefs(mContext, "SENDERTITLE", "") +
                PrefUtils.getFromPrefs(mContext, "YSEBANKFIRSTNAME", ""));

        // Arguments go in the order total limit, then remaining limit, matching setUserData.
        setUserData(PrefUtils.getFromPrefs(mContext, "SENDERTOTALLIMIT", ""),
                PrefUtils.getFromPrefs(mContext, "SENDERREMAININGLIMIT", ""));
    }

    /**
     * The remaining limit goes into mTxtRemitanceLimit and the total into mTxtBalance. Each is
     * prefixed with the Rs string resource and a space. For example, remaining "10000" shows as
     * that resource followed by " 10000".
     */
    private void setUserData(String totalLimit, String remainingLimit) {
        mTxtRemitanceLimit.setText(getResources().getString(R.string.Rs) + " " + remainingLimit);
        mTxtBalance.setText(getResources().getString(R.string.Rs) + " " + totalLimit);

    }

    /**
     * Sends the stored credentials and the mobile number the login screen saved under
     * "YSEBANUSERNAME".
     */
    private void getUserDetails(String mobile) {
        restServiceYesBank.getUserDetails(PrefUtils.getFromPrefs(mContext, "userName", ""),
                PrefUtils.getFromPrefs(mContext, "password", ""),
                PrefUtils.getFromPrefs(mContext, "YSEBANUSERNAME", ""),
                new RestCallback<YesBankMoneyLogin>() {
                    @Override
                    public void success(YesBankMoneyLogin response) {
                        // The limits are updated only when the response lists at least one
                        // beneficiary; otherwise the display is left unchanged. New values are not
                        // written back to preferences, so recreating the screen shows the
                        // login-time values again.
                        if (response.getData().getBENEFICIARYDATA().size() > 0) {
                            // The monthly balance is shown as the total and the available balance
                            // as the remaining limit, the same mapping the login screen uses when
                            // saving.
                            setUserData(response.getData().getSENDERMONTHLYBAL(), response.getData().getSENDERAVAILBAL());
                        }
                    }

                    // Invalid and failed refreshes are ignored; the screen keeps its current
                    // values and shows no message.
                    @Override
                    public void invalid() {

                    }

                    @Override
                    public void failure(String message) {

                    }


                });


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.BtnAddBeneficiary:
                Intent intent = new Intent(mContext, AddBeneficiaryYesBank.class);
                startActivity(intent);
                break;

            case R.id.BtnMoneyTransferHistory:
                Intent historyIntent = new Intent(mContext, MOneyReportYesBank.class);
                startActivity(historyIntent);
                break;
            case R.id.BtnSelectBeneficiary:
                Intent beneficiaryListIntent = new Intent(mContext, ViewBeneficaryListActivityYesBank.class);
                startActivity(beneficiaryListIntent);
                break;
            default:
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_refresh:
                getUserDetails(PrefUtils.getFromPrefs(mContext, "YSEBANUSERNAME", ""));
                return true;
            // The toolbar's back arrow arrives as android.R.id.home and closes the dashboard.
            case android.R.id.home:
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

}
