/*
 * Feeds a pager with a single money-sending page: getItem makes a new PayByUserNameFragment for
 * position 0, and getCount returns the tab count given to the constructor.
 */
package com.zalleRex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalleRex.fragments.PayByUserNameFragment;

public class SendMoneyAdapter extends FragmentStatePagerAdapter {


    Integer numberOfTabs;



    public SendMoneyAdapter(FragmentManager fm, int numberOfTabs) {
        super(fm);

        this.numberOfTabs = numberOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PayByUserNameFragment();


        }
        // Any position other than 0 gets null, so only a tab count of 1 has a page for every
        // position.
        return null;
    }

    @Override
    public int getCount() {
        return numberOfTabs;
    }

}
