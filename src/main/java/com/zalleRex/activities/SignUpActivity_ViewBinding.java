/*
 * Binds SignUpActivity's annotated fields to the views under source, and wires the
 * already-have-an-account text and the sign-up button to alreadyAccount and btnsign through
 * debounced click listeners. The two clickable views are kept so that unbind can detach their
 * listeners. unbind nulls every field and the target, so a non-null target means the binding is
 * still live.
 */
package com.zalleRex.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleRex.R;

public class SignUpActivity_ViewBinding<T extends SignUpActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the click listeners.
   */
  private View viewTxtAlreadyAccount;
  private View viewButtonSignUp;

  @UiThread
  public SignUpActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the error.
    target.mEdittextFirstName = Utils.findRequiredViewAsType(source, R.id.edittextFirstName, "field 'mEdittextFirstName'", EditText.class);
    target.mEdittextLastName = Utils.findRequiredViewAsType(source, R.id.edittextLastName, "field 'mEdittextLastName'", EditText.class);
    target.mEdittextUserName = Utils.findRequiredViewAsType(source, R.id.edittextUserName, "field 'mEdittextUserName'", EditText.class);
    target.mEdittextEmai = Utils.findRequiredViewAsType(source, R.id.edittextEmai, "field 'mEdittextEmai'", EditText.class);
    target.mEdittextMobile = Utils.findRequiredViewAsType(source, R.id.edittextMobile, "field 'mEdittextMobile'", EditText.class);
    target.mEdittextPassword = Utils.findRequiredViewAsType(source, R.id.edittextPassword, "field 'mEdittextPassword'", EditText.class);
    target.mEdittextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edittextConfirmPassword, "field 'mEdittextConfirmPassword'", EditText.class);
    target.mCheckBoxLicence = Utils.findRequiredViewAsType(source, R.id.checkBoxLicence, "field 'mCheckBoxLicence'", CheckBox.class);
    // This view is both a field and a click target, so it is found once, cast separately, and its
    // description names the field and the method.
    view = Utils.findRequiredView(source, R.id.txtAlreadyAccount, "field 'mTxtAlreadyAccount' and method 'alreadyAccount'");
    target.mTxtAlreadyAccount = Utils.castView(view, R.id.txtAlreadyAccount, "field 'mTxtAlreadyAccount'", TextView.class);
    viewTxtAlreadyAccount = view;
    // The debouncing listener drops a second click that arrives before it has re-enabled itself,
    // so a quick double tap runs the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.alreadyAccount();
      }
    });
    // Same pattern as above: the sign-up button is both bound to its field and wired to btnsign.
    view = Utils.findRequiredView(source, R.id.buttonSignUp, "field 'mButtonSignUp' and method 'btnsign'");
    target.mButtonSignUp = Utils.castView(view, R.id.buttonSignUp, "field 'mButtonSignUp'", Button.class);
    viewButtonSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnsign();
      }
    });
    target.mTxtReferal = Utils.findRequiredViewAsType(source, R.id.txtReferal, "field 'mTxtReferal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdittextFirstName = null;
    target.mEdittextLastName = null;
    target.mEdittextUserName = null;
    target.mEdittextEmai = null;
    target.mEdittextMobile = null;
    target.mEdittextPassword = null;
    target.mEdittextConfirmPassword = null;
    target.mCheckBoxLicence = null;
    target.mTxtAlreadyAccount = null;
    target.mButtonSignUp = null;
    target.mTxtReferal = null;

    // The listeners are detached before the view references are dropped, so the views no longer
    // call into the activity.
    viewTxtAlreadyAccount.setOnClickListener(null);
    viewTxtAlreadyAccount = null;
    viewButtonSignUp.setOnClickListener(null);
    viewButtonSignUp = null;

    // Clearing the target marks this binding as released.
    this.target = null;
  }
}
