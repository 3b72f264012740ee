/*
 * Extends the base screen's binding for RequestMoneyActivity. The superclass constructor binds the
 * base views first; this one then binds the balance text, amount field, withdraw button and wallet
 * list, and routes button clicks to btnwithdrow. unbind lets the superclass run its own cleanup
 * first, then nulls these fields and removes the click listener.
 */
package com.zalleRex.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleRex.MainActivity_ViewBinding;
import com.zalleRex.R;

public class RequestMoneyActivity_ViewBinding<T extends RequestMoneyActivity> extends MainActivity_ViewBinding<T> {
  private View mbtnWithdrawView;

  @UiThread
  public RequestMoneyActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mTxtUserBalance = Utils.findRequiredViewAsType(source, R.id.txtUserBalance, "field 'mTxtUserBalance'", TextView.class);
    target.mEdittextAmount = Utils.findRequiredViewAsType(source, R.id.EdittextAmount, "field 'mEdittextAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mbtnWithdraw, "field 'mMbtnWithdraw' and method 'btnwithdrow'");
    target.mMbtnWithdraw = Utils.castView(view, R.id.mbtnWithdraw, "field 'mMbtnWithdraw'", Button.class);
    // The button view is kept so unbind can remove its listener.
    mbtnWithdrawView = view;
    // The debouncing listener ignores rapid repeat taps before calling btnwithdrow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnwithdrow();
      }
    });
    target.mRecyclerWalletType = Utils.findRequiredViewAsType(source, R.id.recycler_wallet, "field 'mRecyclerWalletType'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so these fields can still be cleared through it
    // afterwards.
    RequestMoneyActivity target = this.target;
    super.unbind();

    target.mTxtUserBalance = null;
    target.mEdittextAmount = null;
    target.mMbtnWithdraw = null;
    target.mRecyclerWalletType = null;

    mbtnWithdrawView.setOnClickListener(null);
    mbtnWithdrawView = null;
  }
}
