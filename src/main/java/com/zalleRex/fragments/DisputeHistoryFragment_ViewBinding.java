/*
 * Connects the progress bar, empty-state text and RecyclerView fields of a DisputeHistoryFragment
 * to views in its layout by resource id, and clears them on unbind. A missing view or wrong type
 * makes construction fail. After one unbind the target is null, so a second call throws.
 */
package com.zalleRex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleRex.R;

public class DisputeHistoryFragment_ViewBinding<T extends DisputeHistoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DisputeHistoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRegistrationProgressBar = Utils.findRequiredViewAsType(source, R.id.registrationProgressBar, "field 'mRegistrationProgressBar'", ProgressBar.class);
    target.mEmpty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmpty_view'", TextView.class);
    target.mMy_recycler_view = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'mMy_recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes unbind single-use: a repeated call fails instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRegistrationProgressBar = null;
    target.mEmpty_view = null;
    target.mMy_recycler_view = null;

    this.target = null;

  }
}
