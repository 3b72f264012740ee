/*
 * Puts the registration form's views into fields of a MoneyRegisterSPaisa target, sends taps on
 * the register button to its btnregister method, and clears all of it on unbind. The constructor
 * finds each view by ID in the source view and casts it to the expected widget type. If a view is
 * missing or of another type, Utils throws, and the quoted description names the field in the
 * error. The button view is also kept here so unbind can remove its listener. Call unbind once
 * after construction, because a second call throws.
 */
package com.zalleRex.money_transfer_spaisa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleRex.R;

public class MoneyRegisterSPaisa_ViewBinding<T extends MoneyRegisterSPaisa> implements Unbinder {
  /**
   * Holds the bound screen until unbind; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Kept apart from target.mBtnRegister because unbind nulls that field and still needs this view
   * to detach the listener.
   */
  private View btnRegisterView;

  @UiThread
  public MoneyRegisterSPaisa_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEditNumber = Utils.findRequiredViewAsType(source, R.id.editNumber, "field 'mEditNumber'", EditText.class);
    target.mRadioButtonMale = Utils.findRequiredViewAsType(source, R.id.radioButtonMale, "field 'mRadioButtonMale'", RadioButton.class);
    target.mRadioButtonFeMale = Utils.findRequiredViewAsType(source, R.id.radioButtonFeMale, "field 'mRadioButtonFeMale'", RadioButton.class);
    target.mEditFirstName = Utils.findRequiredViewAsType(source, R.id.editFirstName, "field 'mEditFirstName'", EditText.class);
    target.mEditLastName = Utils.findRequiredViewAsType(source, R.id.editLastName, "field 'mEditLastName'", EditText.class);
    target.mEditMotherMiddleName = Utils.findRequiredViewAsType(source, R.id.editMotherMiddleName, "field 'mEditMotherMiddleName'", EditText.class);
    target.mEditNationality = Utils.findRequiredViewAsType(source, R.id.editNationality, "field 'mEditNationality'", EditText.class);
    target.mEditDob = Utils.findRequiredViewAsType(source, R.id.editDob, "field 'mEditDob'", EditText.class);
    // The view is found first and cast separately so the uncast reference can receive the click
    // listener; the description names both the field and the method for error messages.
    View view = Utils.findRequiredView(source, R.id.btnRegister, "field 'mBtnRegister' and method 'btnregister'");
    target.mBtnRegister = Utils.castView(view, R.id.btnRegister, "field 'mBtnRegister'", Button.class);
    btnRegisterView = view;
    // ButterKnife's debouncing listener drops clicks that come in before it re-enables itself on
    // the main thread, so a quick double tap calls btnregister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnregister();
      }
    });
    target.mEdAddress = Utils.findRequiredViewAsType(source, R.id.edAddress, "field 'mEdAddress'", EditText.class);
    target.mEdPinCode = Utils.findRequiredViewAsType(source, R.id.edPinCode, "field 'mEdPinCode'", EditText.class);
    target.mSpinnerState = Utils.findRequiredViewAsType(source, R.id.spinnerState, "field 'mSpinnerState'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so reaching here with null means unbind ran
    // before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditNumber = null;
    target.mRadioButtonMale = null;
    target.mRadioButtonFeMale = null;
    target.mEditFirstName = null;
    target.mEditLastName = null;
    target.mEditMotherMiddleName = null;
    target.mEditNationality = null;
    target.mEditDob = null;
    target.mBtnRegister = null;
    target.mEdAddress = null;
    target.mEdPinCode = null;
    target.mSpinnerState = null;

    // Removes the anonymous listener, which holds the target, so the button no longer keeps the
    // screen reachable.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

    this.target = null;
  }
}
