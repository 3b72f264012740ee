/*
 * Binds the five TextViews of a dispute history row to the ViewHolder's fields by id, and clears
 * them again in unbind.
 */
package com.zalleRex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleRex.R;

public class DisputesHistoryRecyclerAdapter$ViewHolder_ViewBinding<T extends DisputesHistoryRecyclerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DisputesHistoryRecyclerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not a TextView,
    // and the message names the field.
    target.mTxtmobileNo = Utils.findRequiredViewAsType(source, R.id.txtmobileNo, "field 'mTxtmobileNo'", TextView.class);
    target.mTxtOrderId = Utils.findRequiredViewAsType(source, R.id.txtOrderId, "field 'mTxtOrderId'", TextView.class);
    target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'mTxtAmount'", TextView.class);
    target.mTxtTransectionID = Utils.findRequiredViewAsType(source, R.id.txtTransectionID, "field 'mTxtTransectionID'", TextView.class);
    target.mTxtTransectionStatusID = Utils.findRequiredViewAsType(source, R.id.txtTransectionStatusID, "field 'mTxtTransectionStatusID'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtmobileNo = null;
    target.mTxtOrderId = null;
    target.mTxtAmount = null;
    target.mTxtTransectionID = null;
    target.mTxtTransectionStatusID = null;

    // Clearing target marks this binding as spent, so it cannot be unbound twice.
    this.target = null;
  }
}
