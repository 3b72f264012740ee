/*
 * Binds MainActivity's seven annotated views from a source view and later clears them. The
 * constructor stores the activity and looks up each id with Utils.findRequiredViewAsType, which
 * throws when a view is missing or of the wrong type. unbind uses the stored activity to set every
 * field back to null.
 */
package com.zalleRex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string names the field in the exception message if its lookup fails.
    target.mImageHome = Utils.findRequiredViewAsType(source, R.id.imageHome, "field 'mImageHome'", ImageView.class);
    target.mTextHome = Utils.findRequiredViewAsType(source, R.id.textHome, "field 'mTextHome'", TextView.class);
    target.mOffersImage = Utils.findRequiredViewAsType(source, R.id.offersImage, "field 'mOffersImage'", ImageView.class);
    target.mTextOffers = Utils.findRequiredViewAsType(source, R.id.textOffers, "field 'mTextOffers'", TextView.class);
    target.mTextNotification = Utils.findRequiredViewAsType(source, R.id.textNotification, "field 'mTextNotification'", TextView.class);
    target.mProfileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'mProfileImage'", ImageView.class);
    target.mTextProfile = Utils.findRequiredViewAsType(source, R.id.textProfile, "field 'mTextProfile'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is set to null at the end of the first, so each
    // binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImageHome = null;
    target.mTextHome = null;
    target.mOffersImage = null;
    target.mTextOffers = null;
    target.mTextNotification = null;
    target.mProfileImage = null;
    target.mTextProfile = null;

    this.target = null;
  }
}
