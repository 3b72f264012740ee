/*
 * Binds a PaymentActivity's balance text, tab layout and pager from a source view into its fields,
 * and clears them again. The constructor looks up each view by id and casts it, failing with the
 * quoted field name if one is absent; unbind nulls the same fields and the stored target.
 */
package com.zalleRex.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleRex.R;

public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PaymentActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTxtUserBalance = Utils.findRequiredViewAsType(source, R.id.txtUserBalance, "field 'mTxtUserBalance'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTablayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtUserBalance = null;
    target.mTablayout = null;
    target.mPager = null;

    this.target = null;
  }
}
