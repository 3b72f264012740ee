/*
 * Supplies the pages of a swipeable payment screen. The constructor stores a tab count and two
 * amount strings, getCount reports that count to the pager, and getItem builds a fresh
 * CreditCardWalletFragment for each requested page, carrying both amounts as arguments. Every
 * position from 0 to 4 yields the same fragment type with the same arguments, so the pages differ
 * only in where they sit.
 */
package com.zalleRex.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalleRex.fragments.makepayment.CreditCardWalletFragment;

public class MakePaymentAdapter extends FragmentStatePagerAdapter {


    Integer numberOfTabs;
    String withdrawAmt;
    String walletAmt;

    /**
     * numberOfTabs should not exceed 5, because getItem has no page for position 5 or higher.
     */
    public MakePaymentAdapter(FragmentManager fm, int numberOfTabs, String withdrawalAmount,String walletAmount) {
        super(fm);
        this.walletAmt=walletAmount;
        this.withdrawAmt = withdrawalAmount;
        this.numberOfTabs = numberOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // A new Bundle is built on each call, so no two fragments share one arguments object; the
        // amounts travel under the keys walletAmt and withdrawAmt.
        Bundle bundle1= new Bundle();
        bundle1.putString("walletAmt",walletAmt);
        bundle1.putString("withdrawAmt",withdrawAmt);

        switch (position) {
            case 0:
                CreditCardWalletFragment creditCardWalletFragmentObj = new CreditCardWalletFragment();
                creditCardWalletFragmentObj.setArguments(bundle1);
                return creditCardWalletFragmentObj;
            case 1:
                CreditCardWalletFragment creditCardWalletFragmentObj1 = new CreditCardWalletFragment();
                creditCardWalletFragmentObj1.setArguments(bundle1);
                return creditCardWalletFragmentObj1;
            case 2:
                CreditCardWalletFragment creditCardWalletFragmentObj3 = new CreditCardWalletFragment();
                creditCardWalletFragmentObj3.setArguments(bundle1);
                return creditCardWalletFragmentObj3;
            case 3:
                CreditCardWalletFragment creditCardWalletFragmentObj4 = new CreditCardWalletFragment();
                creditCardWalletFragmentObj4.setArguments(bundle1);
                return creditCardWalletFragmentObj4;
            case 4:
                CreditCardWalletFragment creditCardWalletFragmentObj5 = new CreditCardWalletFragment();
                creditCardWalletFragmentObj5.setArguments(bundle1);
                return creditCardWalletFragmentObj5;

        }
        // Reached for any position outside 0 to 4, including negative ones.
        return null;
    }

    @Override
    public int getCount() {
        return numberOfTabs;
    }

}
