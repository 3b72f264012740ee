/*
 * Binds SendMoneyActivity's tab layout and view pager fields to their views, after the
 * MainActivity binding has set up the inherited fields, and clears both fields again on unbind.
 */
package com.zalleRex.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.zalleRex.MainActivity_ViewBinding;
import com.zalleRex.R;

public class SendMoneyActivity_ViewBinding<T extends SendMoneyActivity> extends MainActivity_ViewBinding<T> {
  @UiThread
  public SendMoneyActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Required lookups throw if the id is missing or the view has another type. The quoted field
    // name is used in that error.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The parent clears its bindings first, then this class nulls its own two fields.
    super.unbind();

    target.mTablayout = null;
    target.mViewPager = null;
  }
}
