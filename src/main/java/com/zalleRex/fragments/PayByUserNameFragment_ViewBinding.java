/*
 * Connects an inflated layout to a PayByUserNameFragment by filling its six annotated view fields.
 * Clicks on the transfer button go to btntransfer, and clicks on the check-user text go to
 * searchUser. unbind reverses this by nulling the fields and removing both listeners, and it may
 * run only once after construction.
 */
package com.zalleRex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleRex.R;

public class PayByUserNameFragment_ViewBinding<T extends PayByUserNameFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the transfer button's listener.
   */
  private View view2131230812;

  private View view2131231262;

  @UiThread
  public PayByUserNameFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails here with an error naming the field.
    target.mEditTextUserName = Utils.findRequiredViewAsType(source, R.id.editTextUserName, "field 'mEditTextUserName'", EditText.class);
    target.mEdAmount = Utils.findRequiredViewAsType(source, R.id.edAmount, "field 'mEdAmount'", EditText.class);
    target.mEdRemarks = Utils.findRequiredViewAsType(source, R.id.edRemarks, "field 'mEdRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnTransfer, "field 'mBtnTransfer' and method 'btntransfer'");
    target.mBtnTransfer = Utils.castView(view, R.id.btnTransfer, "field 'mBtnTransfer'", Button.class);
    view2131230812 = view;
    // Debouncing drops a repeat tap that arrives before the first one is handled, so a double tap
    // starts one transfer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btntransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCheckUser, "field 'mTxtCheckUser' and method 'searchUser'");
    target.mTxtCheckUser = Utils.castView(view, R.id.txtCheckUser, "field 'mTxtCheckUser'", TextView.class);
    view2131231262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchUser();
      }
    });
    // mEdUserName gets no listener, so no reference to it is kept for unbind.
    target.mEdUserName = Utils.findRequiredViewAsType(source, R.id.edUserName, "field 'mEdUserName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditTextUserName = null;
    target.mEdAmount = null;
    target.mEdRemarks = null;
    target.mBtnTransfer = null;
    target.mTxtCheckUser = null;
    target.mEdUserName = null;

    // Listeners are detached so taps after unbind no longer reach the released fragment.
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;

    this.target = null;
  }
}
