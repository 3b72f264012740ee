/*
 * Connects EditProfileActivity's annotated fields to views found by id in the source view and
 * routes clicks on the edit button to onEditProfileClick. The constructor sets everything up and
 * unbind undoes it, nulling the fields and removing the click listener; unbind may run only once.
 */
package com.zalleRex.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleRex.R;

public class EditProfileActivity_ViewBinding<T extends EditProfileActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener it set on the edit button.
     */
    private View view2131230819;

    @UiThread
    public EditProfileActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout change fails here at bind time.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEdittextFName = Utils.findRequiredViewAsType(source, R.id.edittextFname, "field 'mEdittextFName'", EditText.class);
        target.mEdittextLName = Utils.findRequiredViewAsType(source, R.id.edittextLName, "field 'mEdittextLName'", EditText.class);
        target.mEdittextEmai = Utils.findRequiredViewAsType(source, R.id.edittextEmai, "field 'mEdittextEmai'", EditText.class);
        target.mEdittextPanCard = Utils.findRequiredViewAsType(source, R.id.edittextPanCard, "field 'mEdittextPanCard'", EditText.class);
        target.mEdittextAddress = Utils.findRequiredViewAsType(source, R.id.edittextAddress, "field 'mEdittextAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.buttonEditProfile, "field 'mButtonEditProfile' and method 'onEditProfileClick'");
        target.mButtonEditProfile = Utils.castView(view, R.id.buttonEditProfile, "field 'mButtonEditProfile'", Button.class);
        view2131230819 = view;
        // DebouncingOnClickListener drops taps that arrive before the previous click is fully
        // handled, so a quick double tap calls onEditProfileClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditProfileClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.mEdittextFName = null;
        target.mEdittextLName = null;
        target.mEdittextEmai = null;
        target.mEdittextPanCard = null;
        target.mEdittextAddress = null;
        target.mButtonEditProfile = null;

        // Removing the listener stops the button from still holding a reference to the activity.
        view2131230819.setOnClickListener(null);
        view2131230819 = null;

        this.target = null;
    }
}
