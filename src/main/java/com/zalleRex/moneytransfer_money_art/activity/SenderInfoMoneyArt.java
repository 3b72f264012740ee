/*
 * Shows a screen of stored transfer limits. onCreate sets up the toolbar, whose back icon closes
 * the activity, and hides the Lyaout section. It then calls bindViews, which builds a greeting
 * from the BeneName intent extra and fills three limit fields with strings read through PrefUtils.
 */
package com.zalleRex.moneytransfer_money_art.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalleRex.R;
import com.zalleRex.helper.PrefUtils;

public class SenderInfoMoneyArt extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView title;
    private TextView  kyclimit,nonkyc_limit,avilable_limit;
    LinearLayout mLyaout;
    private Context mContext;

    PrefUtils prefUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_info);

        mContext = this;
        Toolbar aboutToolbar = (Toolbar) findViewById(R.id.toolbar);
        aboutToolbar.setTitleTextColor(mContext.getResources().getColor(R.color.colorAccent));
        aboutToolbar.setTitle("Money ");
        aboutToolbar.setTitleTextColor(mContext.getResources().getColor(R.color.colorAccent));
        mLyaout = (LinearLayout) findViewById(R.id.Lyaout);
        // The Lyaout section is hidden on every launch, and nothing later in the class shows it
        // again.
        mLyaout.setVisibility(View.GONE);

        aboutToolbar.setNavigationIcon(R.drawable.back);
        if(aboutToolbar!=null) {
            aboutToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        bindViews();
    }


    private void bindViews() {
        kyclimit = (TextView) findViewById(R.id.kyclimit);
        nonkyc_limit = (TextView) findViewById(R.id.nonkyclimit);
        avilable_limit = (TextView) findViewById(R.id.txtAvailableLimit);
        title = (TextView) findViewById(R.id.benename);
        // getStringExtra returns null when no BeneName extra was sent, and string concatenation
        // then puts the word null into the greeting.
        title.setText("Hi "+ getIntent().getStringExtra("BeneName") +",your full limits are given below");

        // The limit texts are set from the stored strings exactly as saved, with no number
        // formatting.
        avilable_limit.setText(prefUtils.getFromPrefs(mContext, "MoneyArtAvailableLimit", ""));


        // The kyclimit and nonkyc_limit fields are both filled from the MoneyArtMonthlyLimit key,
        // so they always show the same text.
        kyclimit.setText(prefUtils.getFromPrefs(mContext, "MoneyArtMonthlyLimit", ""));
        nonkyc_limit.setText(prefUtils.getFromPrefs(mContext, "MoneyArtMonthlyLimit", ""));

    }
}
