package com.zalleRex.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalleRex.fragments.DisputeHistoryFragment;
import com.zalleRex.fragments.OrderHistory;
import com.zalleRex.fragments.WalletSummaryFragment;

/**
 * History tabs, with order history at position 0, wallet summary at 1 and disputes at 2. The
 * state adapter keeps only saved state for off-screen fragments.
 */
public class HistoryAdapter extends FragmentStatePagerAdapter{
    Integer numberOfTabs;
    public HistoryAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.numberOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                OrderHistory orderHistory = new OrderHistory();
                // OrderHistory reads serviceID from its arguments, and this tab passes "3".
                bundle.putString("serviceID", "3");
                orderHistory.setArguments(bundle);
                return orderHistory;
            case 1:
                return new WalletSummaryFragment();
            case 2:
                return new DisputeHistoryFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        // The tab count comes from the caller and must not exceed the three positions getItem
        // handles.
        return numberOfTabs;
    }
}
