/*
 * Binds a ProfileActivity's annotated text views from a source view and wires the edit-profile
 * text to onEditProfile. The constructor looks up each view by id and casts it, failing with the
 * quoted name if one is absent. unbind nulls those fields, detaches the click listener and drops
 * the target, so it can run only once. Views that ProfileActivity finds itself by id are not
 * touched here.
 */
package com.zalleRex.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleRex.R;

public class ProfileActivity_ViewBinding<T extends ProfileActivity> implements Unbinder {
  protected T target;

  private View textViewEditProfileView;

  @UiThread
  public ProfileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTxtEmailID = Utils.findRequiredViewAsType(source, R.id.txtEmailID, "field 'mTxtEmailID'", TextView.class);
    target.mTxtUserMobile = Utils.findRequiredViewAsType(source, R.id.txtUserMobile, "field 'mTxtUserMobile'", TextView.class);
    target.mTxtUserName1 = Utils.findRequiredViewAsType(source, R.id.txtUserName1, "field 'mTxtUserName1'", TextView.class);
    target.mTxtPanNo = Utils.findRequiredViewAsType(source, R.id.txtPanNo, "field 'mTxtPanNo'", TextView.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'mTxtUserName'", TextView.class);
    // The edit view is fetched as a plain View first so it can be cast into the field and also
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.textViewEditProfile, "field 'textViewEditProfile' and method 'onEditProfile'");
    target.textViewEditProfile = Utils.castView(view, R.id.textViewEditProfile, "field 'textViewEditProfile'", TextView.class);
    textViewEditProfileView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, then calls onEditProfile on
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditProfile();
      }
    });
    target.mTxtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'mTxtGender'", TextView.class);
    target.mTxtDOB = Utils.findRequiredViewAsType(source, R.id.txtDOB, "field 'mTxtDOB'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtEmailID = null;
    target.mTxtUserMobile = null;
    target.mTxtUserName1 = null;
    target.mTxtPanNo = null;
    target.mTxtUserName = null;
    target.textViewEditProfile = null;
    target.mTxtGender = null;
    target.mTxtDOB = null;

    // Removing the listener drops its reference to the target activity.
    textViewEditProfileView.setOnClickListener(null);
    textViewEditProfileView = null;

    this.target = null;
  }
}
