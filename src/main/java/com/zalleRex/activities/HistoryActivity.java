/*
 * Shows a three-tab history screen, for money, wallet and dispute history, inside MainActivity's
 * frameLayout. A ViewPager gets its pages from HistoryAdapter, sized by the tab count, and two
 * listeners keep the selected tab and the visible page in step in both directions.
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
import com.zalleRex.adapter.HistoryAdapter;

public class HistoryActivity extends MainActivity {

    @BindView(R.id.detail_tabs)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The history layout is inflated into the parent's frame before ButterKnife.bind, so the
        // tab layout and pager exist when fields are bound.
        getLayoutInflater().inflate(R.layout.history, frameLayout);
        ButterKnife.bind(this);
        bindViews();
    }

    private void bindViews() {
        mTablayout.addTab(mTablayout.newTab().setText("Money History"));
        mTablayout.addTab(mTablayout.newTab().setText("Wallet History"));
        mTablayout.addTab(mTablayout.newTab().setText("Dispute History"));

        // Created after the three tabs are added so getTabCount passes 3 to the adapter.
        final HistoryAdapter adapter = new HistoryAdapter
                (getSupportFragmentManager(), mTablayout.getTabCount());
        mViewPager.setAdapter(adapter);
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        // Swiping the pager moves the tab indicator.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTablayout));
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab moves the pager to that tab's position.
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
