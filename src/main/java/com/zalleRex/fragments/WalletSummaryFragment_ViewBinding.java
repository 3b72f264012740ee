/*
 * Binds the progress bar, empty text, list and two date fields of an inflated layout into a
 * WalletSummaryFragment. Clicks on the from and to fields go to fromdt and todate, which open the
 * date pickers. unbind clears those fields and both listeners, and throws if it is called again.
 */
package com.zalleRex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleRex.R;

public class WalletSummaryFragment_ViewBinding<T extends WalletSummaryFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the from-date view so unbind can detach its listener.
   */
  private View view2131230938;

  private View view2131231224;

  @UiThread
  public WalletSummaryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the layout lacks that id or the view has
    // another type.
    target.mRegistrationProgressBar = Utils.findRequiredViewAsType(source, R.id.registrationProgressBar, "field 'mRegistrationProgressBar'", ProgressBar.class);
    target.mEmpty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmpty_view'", TextView.class);
    target.mMy_recycler_view = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mMy_recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fromDate, "field 'mFromDate' and method 'fromdt'");
    target.mFromDate = Utils.castView(view, R.id.fromDate, "field 'mFromDate'", EditText.class);
    view2131230938 = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so a
    // double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromdt();
      }
    });
    view = Utils.findRequiredView(source, R.id.toDate, "field 'mToDate' and method 'todate'");
    target.mToDate = Utils.castView(view, R.id.toDate, "field 'mToDate'", EditText.class);
    view2131231224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.todate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRegistrationProgressBar = null;
    target.mEmpty_view = null;
    target.mMy_recycler_view = null;
    target.mFromDate = null;
    target.mToDate = null;

    // Listeners are detached so a tap after unbind cannot reach the released fragment's date
    // methods.
    view2131230938.setOnClickListener(null);
    view2131230938 = null;
    view2131231224.setOnClickListener(null);
    view2131231224 = null;

    this.target = null;
  }
}
