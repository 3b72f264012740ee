/*
 * Shows the send-money screen inside MainActivity's frame with one "Pay by User Name" tab, and
 * passes the tab count to SendMoneyAdapter, which backs the ViewPager.
 */
package com.zalleRex.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleRex.MainActivity;
import com.zalleRex.R;
import com.zalleRex.adapter.SendMoneyAdapter;

public class SendMoneyActivity extends MainActivity {

    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.send_money, frameLayout);
        // Must follow the inflate into frameLayout, or the @BindView lookups would find no views.
        ButterKnife.bind(this);
        mTablayout.addTab(mTablayout.newTab().setText("Pay by User Name"));
        mViewPager.setAdapter(new SendMoneyAdapter(getSupportFragmentManager(), mTablayout.getTabCount()));
    }
}
