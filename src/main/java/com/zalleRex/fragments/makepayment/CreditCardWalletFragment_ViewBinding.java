/*
 * Binds CreditCardWalletFragment's amount field and withdraw button to a layout and routes button
 * clicks to its withdraw method. The button view is kept in mbtnWithdrawView so unbind can remove
 * its click listener. unbind then clears the fields and target, and throws IllegalStateException
 * if called twice.
 */
package com.zalleRex.fragments.makepayment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleRex.R;

public class CreditCardWalletFragment_ViewBinding<T extends CreditCardWalletFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so the listener can still be detached in unbind after that
   * field is nulled.
   */
  private View mbtnWithdrawView;

  @UiThread
  public CreditCardWalletFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEdittextAmount = Utils.findRequiredViewAsType(source, R.id.EdittextAmount, "field 'mEdittextAmount'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mbtnWithdraw, "field 'mMbtnWithdraw' and method 'withdraw'");
    target.mMbtnWithdraw = Utils.castView(view, R.id.mbtnWithdraw, "field 'mMbtnWithdraw'", Button.class);
    mbtnWithdrawView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, which limits duplicate withdraw
    // calls from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.withdraw();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdittextAmount = null;
    target.mMbtnWithdraw = null;

    mbtnWithdrawView.setOnClickListener(null);
    mbtnWithdrawView = null;

    this.target = null;
  }
}
