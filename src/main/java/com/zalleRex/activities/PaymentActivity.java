/*
 * Shows the add-money screen: a toolbar with a back action, the wallet balance passed in the
 * launching intent, and five payment tabs kept in step with a ViewPager. The withdrawAmount and
 * walletAmount extras are handed to MakePaymentAdapter together with the tab count.
 */
package com.zalleRex.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalleRex.R;
import com.zalleRex.adapter.MakePaymentAdapter;

public class PaymentActivity extends AppCompatActivity
{
	@BindView (R.id.tab_layout)
	TabLayout mTablayout;
	@BindView (R.id.pager)
	ViewPager mPager;

	@BindView (R.id.txtUserBalance)
	TextView mTxtUserBalance;


	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_gateway);
		ButterKnife.bind(this);

		// The toolbar is looked up directly rather than bound, made visible, and its back arrow
		// finishes this activity.
		final Toolbar mMy_toolbar = (Toolbar) findViewById(R.id.toolbar);
		mMy_toolbar.setVisibility(View.VISIBLE);

		mMy_toolbar.setNavigationIcon(R.mipmap.ic_navigation_arrow_back);
		mMy_toolbar.setTitle("Add Money");
		mMy_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		mMy_toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));

		// Tab order sets the page order: selecting tab i shows page i, and the page listener moves
		// the tab indicator when the user swipes.
		mTablayout.addTab(mTablayout.newTab().setText("Wallet"));
		mTablayout.addTab(mTablayout.newTab().setText("Saved Card"));
		mTablayout.addTab(mTablayout.newTab().setText("Credit Card"));
		mTablayout.addTab(mTablayout.newTab().setText("Debit Card"));
		mTablayout.addTab(mTablayout.newTab().setText("Net Banking"));

		// If the walletAmount extra is missing, getStringExtra returns null and the text ends with
		// the word null.
		mTxtUserBalance.setText("Wallet Amount " + getString(R.string.Rs) + " " + getIntent().getStringExtra("walletAmount"));

		// The adapter must be created after the addTab calls, because getTabCount() is read here
		// and returns 5 only once they have run.
		final MakePaymentAdapter adapter = new MakePaymentAdapter(getSupportFragmentManager(), mTablayout.getTabCount(), getIntent().getStringExtra("withdrawAmount"), getIntent().getStringExtra("walletAmount"));
		mPager.setAdapter(adapter);
		mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTablayout));
		mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				mPager.setCurrentItem(tab.getPosition());
			}

			@Override public void onTabUnselected(TabLayout.Tab tab) {}

			@Override public void onTabReselected(TabLayout.Tab tab) {}
		});
	}
}
