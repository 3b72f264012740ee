/*
 * Connects each TextView field of a wallet-history row holder to the matching view in a row
 * layout, and later clears those fields. The constructor looks up every view by resource id
 * through ButterKnife, which throws if a view is missing or has the wrong type. unbind nulls every
 * field and then drops the target, so a second unbind call throws.
 */
package com.zalleRex.adapter.reports;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleRex.R;

public class WalletHistoryRecyclerAdapter$ViewHolder_ViewBinding<T extends WalletHistoryRecyclerAdapter.ViewHolder> implements Unbinder {
  /**
   * Held from construction until unbind. It is null afterwards, which is how unbind detects a
   * repeated call.
   */
  protected T target;

  @UiThread
  public WalletHistoryRecyclerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field, so a failed lookup reports which field could not be
    // bound.
    target.mTxtOrderDetails = Utils.findRequiredViewAsType(source, R.id.txtOrderDetails, "field 'mTxtOrderDetails'", TextView.class);
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'mTxtDate'", TextView.class);
    target.mTxtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount, "field 'mTxtAmount'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'mTxtTime'", TextView.class);
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'mTxtStatus'", TextView.class);
    target.mTxtRaiseComplain = Utils.findRequiredViewAsType(source, R.id.txtRaiseComplain, "field 'mTxtRaiseComplain'", TextView.class);
    target.mTxtClosingBalance = Utils.findRequiredViewAsType(source, R.id.txtClosingBalance, "field 'mTxtClosingBalance'", TextView.class);
    target.mTxtOpeningBalance = Utils.findRequiredViewAsType(source, R.id.txtOpeningBalance, "field 'mTxtOpeningBalance'", TextView.class);
    target.mTxtStatus1 = Utils.findRequiredViewAsType(source, R.id.txtStatus1, "field 'mTxtStatus1'", TextView.class);
    target.mTxtOperatorName = Utils.findRequiredViewAsType(source, R.id.txtOperatorName, "field 'mTxtOperatorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Makes unbind single-use: the first call clears target, and any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtOrderDetails = null;
    target.mTxtDate = null;
    target.mTxtAmount = null;
    target.mTxtTime = null;
    target.mTxtStatus = null;
    target.mTxtRaiseComplain = null;
    target.mTxtClosingBalance = null;
    target.mTxtOpeningBalance = null;
    target.mTxtStatus1 = null;
    target.mTxtOperatorName = null;

    // Cleared last, after the fields, so the guard above only trips once all fields are already
    // null.
    this.target = null;
  }
}
