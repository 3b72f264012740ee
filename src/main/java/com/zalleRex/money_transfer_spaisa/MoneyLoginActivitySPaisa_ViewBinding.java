/*
 * Adds this screen's own views on top of the bindings made by MainActivity_ViewBinding. These are
 * the search button, wired to varyfi through a debounced listener, plus the input field and the
 * resend button.
 */
package com.zalleRex.money_transfer_spaisa;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleRex.MainActivity_ViewBinding;
import com.zalleRex.R;

public class MoneyLoginActivitySPaisa_ViewBinding<T extends MoneyLoginActivitySPaisa> extends MainActivity_ViewBinding<T> {
  private View view2131231351;

  @UiThread
  public MoneyLoginActivitySPaisa_ViewBinding(final T target, View source) {
    // The parent binding runs first, so the inherited views are bound before this screen's own
    // views.
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.verifyOtpBtn, "field 'mVerifyOtpBtn' and method 'varyfi'");
    target.mVerifyOtpBtn = Utils.castView(view, R.id.verifyOtpBtn, "field 'mVerifyOtpBtn'", Button.class);
    view2131231351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.varyfi();
      }
    });
    target.mOtpET = Utils.findRequiredViewAsType(source, R.id.otpET, "field 'mOtpET'", EditText.class);
    target.mResendOtpBtn = Utils.findRequiredViewAsType(source, R.id.resendOtpBtn, "field 'mResendOtpBtn'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind, so the fields below are cleared
    // through that copy whatever the parent does with its own reference.
    T target = this.target;
    super.unbind();

    target.mVerifyOtpBtn = null;
    target.mOtpET = null;
    target.mResendOtpBtn = null;

    view2131231351.setOnClickListener(null);
    view2131231351 = null;
  }
}
