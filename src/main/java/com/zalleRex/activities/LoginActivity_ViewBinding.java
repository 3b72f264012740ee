/*
 * Connects LoginActivity's annotated fields and click methods to the views in a given layout. The
 * constructor looks up each view by id and assigns it to the activity's field. For forgetPassword,
 * buttonLogin and txtSignUp it also installs a debouncing click listener that calls forget,
 * btnlogin or signUp. These three views are kept in fields, so unbind can detach their listeners
 * and clear every field it set.
 */
package com.zalleRex.activities;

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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View view2131230935;

  private View view2131230820;

  private View view2131231315;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw when the id is not found in source; the
    // description string names the field, and the method where there is one, for that error
    // message.
    target.mEdittextUserName = Utils.findRequiredViewAsType(source, R.id.edittextUserName, "field 'mEdittextUserName'", EditText.class);
    target.mEdittextPassword = Utils.findRequiredViewAsType(source, R.id.edittextPassword, "field 'mEdittextPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetPassword, "field 'mForgetPassword' and method 'forget'");
    // castView checks the found view against the field's type, so a layout view of the wrong class
    // fails here rather than later.
    target.mForgetPassword = Utils.castView(view, R.id.forgetPassword, "field 'mForgetPassword'", TextView.class);
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forget();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonLogin, "field 'mButtonLogin' and method 'btnlogin'");
    target.mButtonLogin = Utils.castView(view, R.id.buttonLogin, "field 'mButtonLogin'", Button.class);
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnlogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSignUp, "field 'mTxtSignUp' and method 'signUp'");
    target.mTxtSignUp = Utils.castView(view, R.id.txtSignUp, "field 'mTxtSignUp'", TextView.class);
    view2131231315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because this.target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdittextUserName = null;
    target.mEdittextPassword = null;
    target.mForgetPassword = null;
    target.mButtonLogin = null;
    target.mTxtSignUp = null;

    // The listeners are removed so these views no longer hold click callbacks that reference the
    // activity.
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
    view2131231315.setOnClickListener(null);
    view2131231315 = null;

    this.target = null;
  }
}
