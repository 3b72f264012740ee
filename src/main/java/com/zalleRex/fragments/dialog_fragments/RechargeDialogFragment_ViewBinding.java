/*
 * Looks up RechargeDialogFragment's three labels and its confirm button in the inflated layout by
 * id, failing if any is missing or has the wrong type, and nulls them again in unbind. The
 * fragment attaches its own click listener, so none is set here.
 */
package com.zalleRex.fragments.dialog_fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleRex.R;

public class RechargeDialogFragment_ViewBinding<T extends RechargeDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txtMobileNumber, "field 'txtMobileNumber'", TextView.class);
    target.txtOperatorName = Utils.findRequiredViewAsType(source, R.id.txtOperatorName, "field 'txtOperatorName'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'txtAmount'", TextView.class);
    target.confirmRecharge = Utils.findRequiredViewAsType(source, R.id.confirmRecharge, "field 'confirmRecharge'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtMobileNumber = null;
    target.txtOperatorName = null;
    target.txtAmount = null;
    target.confirmRecharge = null;

    this.target = null;
  }
}
