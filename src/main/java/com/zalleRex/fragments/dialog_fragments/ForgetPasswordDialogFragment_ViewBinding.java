/*
 * Assigns ForgetPasswordDialogFragment's username field and submit button from the inflated
 * layout, failing if either id is missing or has the wrong type. No click listener is set here;
 * the fragment attaches its own. unbind clears both fields and nulls the target, so a second call
 * throws IllegalStateException.
 */
package com.zalleRex.fragments.dialog_fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleRex.R;

public class ForgetPasswordDialogFragment_ViewBinding<T extends ForgetPasswordDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ForgetPasswordDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mEdittextUserName = Utils.findRequiredViewAsType(source, R.id.edittextUserName, "field 'mEdittextUserName'", EditText.class);
    target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdittextUserName = null;
    target.mButtonSubmit = null;

    this.target = null;
  }
}
