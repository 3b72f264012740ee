/*
 * Connects FeedbackDialogFragment's annotated fields to views in the inflated layout and wires the
 * submit button to btnsubmit; unbind undoes all of it. The constructor looks each view up by id
 * and fails if one is missing or has the wrong type. unbind clears the fields, detaches the click
 * listener and nulls the target, so calling unbind a second time throws.
 */
package com.zalleRex.fragments.dialog_fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleRex.R;

public class FeedbackDialogFragment_ViewBinding<T extends FeedbackDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps a reference to the submit button so that unbind can remove its click listener.
   */
  private View view2131230824;

  @UiThread
  public FeedbackDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEdittextUserName = Utils.findRequiredViewAsType(source, R.id.edittextUserName, "field 'mEdittextUserName'", EditText.class);
    target.mEdittextEmail = Utils.findRequiredViewAsType(source, R.id.edittextEmail, "field 'mEdittextEmail'", EditText.class);
    target.mEdittextMobile = Utils.findRequiredViewAsType(source, R.id.edittextMobile, "field 'mEdittextMobile'", EditText.class);
    target.mEdittextFeedbackLines = Utils.findRequiredViewAsType(source, R.id.edittextFeedbackLines, "field 'mEdittextFeedbackLines'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "field 'mButtonSubmit' and method 'btnsubmit'");
    target.mButtonSubmit = Utils.castView(view, R.id.buttonSubmit, "field 'mButtonSubmit'", Button.class);
    view2131230824 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling the fragment's
    // btnsubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnsubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdittextUserName = null;
    target.mEdittextEmail = null;
    target.mEdittextMobile = null;
    target.mEdittextFeedbackLines = null;
    target.mButtonSubmit = null;

    view2131230824.setOnClickListener(null);
    view2131230824 = null;

    this.target = null;
  }
}
