/*
 * Binds UserProfile's menu TextViews from the inflated view and sends their clicks to the matching
 * target methods, after MainActivity_ViewBinding has bound the inherited views. Four of the five
 * views get a DebouncingOnClickListener, and each is kept in a field so unbind can detach it
 * later. txtKYC is bound only as a field and has no click handler. unbind nulls the target's five
 * view fields and every stored listener view.
 */
package com.zalleRex.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleRex.MainActivity_ViewBinding;
import com.zalleRex.R;

public class UserProfile_ViewBinding<T extends UserProfile> extends MainActivity_ViewBinding<T> {
  private View view2131231304;

  private View view2131231261;

  private View view2131231323;

  private View view2131231282;

  @UiThread
  public UserProfile_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the id is absent from the layout; the message string names the
    // field and the method, for that error.
    view = Utils.findRequiredView(source, R.id.txtProfile, "field 'mTxtProfile' and method 'profile'");
    target.mTxtProfile = Utils.castView(view, R.id.txtProfile, "field 'mTxtProfile'", TextView.class);
    view2131231304 = view;
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // quick double tap calls profile() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtChangePassword, "field 'mTxtChangePassword' and method 'changepass'");
    target.mTxtChangePassword = Utils.castView(view, R.id.txtChangePassword, "field 'mTxtChangePassword'", TextView.class);
    view2131231261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changepass();
      }
    });
    target.mTxtKYC = Utils.findRequiredViewAsType(source, R.id.txtKYC, "field 'mTxtKYC'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtTransaction, "field 'mTxtTransaction' and method 'transaction'");
    target.mTxtTransaction = Utils.castView(view, R.id.txtTransaction, "field 'mTxtTransaction'", TextView.class);
    view2131231323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transaction();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtLogout, "field 'mTxtLogout' and method 'logout'");
    target.mTxtLogout = Utils.castView(view, R.id.txtLogout, "field 'mTxtLogout'", TextView.class);
    view2131231282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() runs, so the fields below are still cleared on
    // it whatever the parent does to this.target.
    T target = this.target;
    super.unbind();

    target.mTxtProfile = null;
    target.mTxtChangePassword = null;
    target.mTxtKYC = null;
    target.mTxtTransaction = null;
    target.mTxtLogout = null;

    view2131231304.setOnClickListener(null);
    view2131231304 = null;
    view2131231261.setOnClickListener(null);
    view2131231261 = null;
    view2131231323.setOnClickListener(null);
    view2131231323 = null;
    view2131231282.setOnClickListener(null);
    view2131231282 = null;
  }
}
