/*
 * Connects UtilityRechargeDialogFragment's view fields to an inflated layout and later releases
 * them. The constructor looks up each required view by id in source and assigns it to the matching
 * field of target; the quoted field name appears in the error if a view is missing or has the
 * wrong type. unbind nulls each of those fields and the stored target, so a second call throws
 * IllegalStateException.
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

public class UtilityRechargeDialogFragment_ViewBinding<T extends UtilityRechargeDialogFragment> implements Unbinder {
  /**
   * Held until unbind; null afterward marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public UtilityRechargeDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTxtmsgCycle = Utils.findRequiredViewAsType(source, R.id.txtmsgCycle, "field 'mTxtmsgCycle'", TextView.class);
    target.mTxtmsgBillingUnit = Utils.findRequiredViewAsType(source, R.id.txtmsgBillingUnit, "field 'mTxtmsgBillingUnit'", TextView.class);
    target.mTxtOperatorName = Utils.findRequiredViewAsType(source, R.id.txtOperatorName, "field 'mTxtOperatorName'", TextView.class);
    target.mTxtCycleName = Utils.findRequiredViewAsType(source, R.id.txtCycleName, "field 'mTxtCycleName'", TextView.class);
    target.mTxtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txtMobileNumber, "field 'mTxtMobileNumber'", TextView.class);
    target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'mTxtAmount'", TextView.class);
    target.mTxtBillingUnit = Utils.findRequiredViewAsType(source, R.id.txtBillingUnit, "field 'mTxtBillingUnit'", TextView.class);
    target.mTxtDueDate = Utils.findRequiredViewAsType(source, R.id.txtDueDate, "field 'mTxtDueDate'", TextView.class);
    target.mConfirmRecharge = Utils.findRequiredViewAsType(source, R.id.confirmRecharge, "field 'mConfirmRecharge'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the fragment's references to the old view hierarchy, so those
    // views are not kept alive through the fragment.
    target.mTxtmsgCycle = null;
    target.mTxtmsgBillingUnit = null;
    target.mTxtOperatorName = null;
    target.mTxtCycleName = null;
    target.mTxtMobileNumber = null;
    target.mTxtAmount = null;
    target.mTxtBillingUnit = null;
    target.mTxtDueDate = null;
    target.mConfirmRecharge = null;

    this.target = null;
  }
}
