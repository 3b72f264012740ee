/*
 * Wires DashBoardActivity's views for ButterKnife. The constructor looks up each required view by
 * id, stores the typed view in the activity's field, and attaches a debouncing listener that calls
 * the matching handler method. The eight view fields keep each clicked view so unbind can clear
 * its listener. unbind runs the parent's unbind, nulls the activity's fields and then detaches
 * each listener.
 */
package com.zalleRex.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.zalleRex.MainActivity_ViewBinding;
import com.zalleRex.R;

public class DashBoardActivity_ViewBinding<T extends DashBoardActivity> extends MainActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can detach the listener set on that view.
     */
    private View view2131231314;
    private View view2131231313;
    private View view2131231323;
    private View view2131231321;
    private View view2131231213;
    private View view2131231201;
    private View view2131230748;
    private View view2131231324;

    @UiThread
    public DashBoardActivity_ViewBinding(final T target, View source) {
        super(target, source);


        View view;
        // findRequiredView throws if the id is missing from source; the string names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.txtSendMoney, "field 'mTxtSendMoney' and method 'sendmon'");
        // castView checks that the view is a TextView before it is stored in the activity's field.
        target.mTxtSendMoney = Utils.castView(view, R.id.txtSendMoney, "field 'mTxtSendMoney'", TextView.class);
        view2131231314 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap calls sendmon once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendmon();
            }
        });

        view = Utils.findRequiredView(source, R.id.txtRequest, "field 'mTxtRequest' and method 'sendreq'");
        target.mTxtRequest = Utils.castView(view, R.id.txtRequest, "field 'mTxtRequest'", TextView.class);
        view2131231313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendreq();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtTransaction, "field 'mTxtTransaction' and method 'transaction'");
        target.mTxtTransaction = Utils.castView(view, R.id.txtTransaction, "field 'mTxtTransaction'", TextView.class);
        view2131231323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.transaction();
            }
        });
        view = Utils.findRequiredView(source, R.id.txtMoneyTransfer, "field 'mTxtMoneyTransfer' and method 'moneyTransfer'");
        target.mTxtMoneyTransfer = Utils.castView(view, R.id.txtMoneyTransfer, "field 'mTxtMoneyTransfer'", TextView.class);
        view2131231321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moneyTransfer();
            }
        });
        // The pager needs only a field, so it gets no listener and no entry among the view fields.
        target.mView_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mView_pager'", AutoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.textYesBankMoneyTransfer, "field 'textYesBankMoneyTransfer' and method 'textYesBankMoneyTransfer'");
        target.textYesBankMoneyTransfer = Utils.castView(view, R.id.textYesBankMoneyTransfer, "field 'textYesBankMoneyTransfer'", TextView.class);
        view2131231213 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textYesBankMoneyTransfer();
            }
        });

        view = Utils.findRequiredView(source, R.id.textMoneyartMoneyTransfer, "field 'mtextMoneyartMoneyTransfer' and method 'monryClick'");
        target.mtextMoneyartMoneyTransfer = Utils.castView(view, R.id.textMoneyartMoneyTransfer, "field 'mtextMoneyartMoneyTransfer'", TextView.class);
        view2131231201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.monryClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.TxtPayMoney, "field 'mTxtPayMoney' and method 'callpay'");
        target.mTxtPayMoney = Utils.castView(view, R.id.TxtPayMoney, "field 'mTxtPayMoney'", TextView.class);
        view2131230748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callpay();
            }
        });

        // This view has only a method binding, so no activity field is set; onCreate later
        // replaces this listener with its own.
        view = Utils.findRequiredView(source, R.id.txtTransaction1, "method 'transactionYesBank'");
        view2131231324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.transactionYesBank();
            }
        });
    }

    @Override
    public void unbind() {
        // Taken into a local before super.unbind() runs, so the fields below can be cleared
        // through it.
        DashBoardActivity target = (DashBoardActivity) this.target;
        super.unbind();
        target.mTxtSendMoney = null;
        target.mTxtRequest = null;
        target.mTxtTransaction = null;
        target.mTxtMoneyTransfer = null;
        target.mView_pager = null;
        target.textYesBankMoneyTransfer = null;
        target.mtextMoneyartMoneyTransfer = null;
        target.mTxtPayMoney = null;

        // Each listener is removed and then its view reference is nulled; unbind may run only
        // once, because a second call finds these views null.
        view2131231314.setOnClickListener(null);
        view2131231314 = null;
        view2131231313.setOnClickListener(null);
        view2131231313 = null;
        view2131231323.setOnClickListener(null);
        view2131231323 = null;
        view2131231321.setOnClickListener(null);
        view2131231321 = null;
        view2131231213.setOnClickListener(null);
        view2131231213 = null;
        view2131231201.setOnClickListener(null);
        view2131231201 = null;
        view2131230748.setOnClickListener(null);
        view2131230748 = null;
        view2131231324.setOnClickListener(null);
        view2131231324 = null;
    }
}
