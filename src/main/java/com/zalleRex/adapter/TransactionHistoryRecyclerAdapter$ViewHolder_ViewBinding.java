/*
 * Connects the eleven view fields of a transaction-history row holder to the views in its row
 * layout, and later disconnects them. The constructor looks up each view by id under source and
 * assigns it to the matching field of target. It keeps target so that unbind can null the same
 * fields. Each binding can be cleared only once: calling unbind a second time throws.
 */
package com.zalleRex.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleRex.R;

public class TransactionHistoryRecyclerAdapter$ViewHolder_ViewBinding<T extends TransactionHistoryRecyclerAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TransactionHistoryRecyclerAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mMonthAndYearTextView = Utils.findRequiredViewAsType(source, R.id.monthAndYearTextView, "field 'mMonthAndYearTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'mDateTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'mTimeTextView'", TextView.class);
    target.mR_phone_number = Utils.findRequiredViewAsType(source, R.id.r_phone_number, "field 'mR_phone_number'", TextView.class);
    target.mTransaction_id_textView = Utils.findRequiredViewAsType(source, R.id.transaction_id_textView, "field 'mTransaction_id_textView'", TextView.class);
    target.mOperatorNameTextView = Utils.findRequiredViewAsType(source, R.id.operatorNameTextView, "field 'mOperatorNameTextView'", TextView.class);
    target.mStatus_imageView = Utils.findRequiredViewAsType(source, R.id.status_imageView, "field 'mStatus_imageView'", ImageView.class);
    target.mOperatorImageView = Utils.findRequiredViewAsType(source, R.id.operatorImageView, "field 'mOperatorImageView'", ImageView.class);
    target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'mAmountTextView'", TextView.class);
    target.mStatusTextVIew = Utils.findRequiredViewAsType(source, R.id.statusTextVIew, "field 'mStatusTextVIew'", TextView.class);
    target.mComplainTextView = Utils.findRequiredViewAsType(source, R.id.ComplainTextView, "field 'mComplainTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call is reported rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMonthAndYearTextView = null;
    target.mDateTextView = null;
    target.mTimeTextView = null;
    target.mR_phone_number = null;
    target.mTransaction_id_textView = null;
    target.mOperatorNameTextView = null;
    target.mStatus_imageView = null;
    target.mOperatorImageView = null;
    target.mAmountTextView = null;
    target.mStatusTextVIew = null;
    target.mComplainTextView = null;

    // Clearing target last lets the check above catch later calls, and releases the holder.
    this.target = null;
  }
}
