package com.zalleRex.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A Spinner that also calls OnItemSelectedListener when the current item is selected again.
 */
public class NDSpinner extends Spinner {

    public NDSpinner(Context context) {
        super(context);
    }

    public NDSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NDSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Hacks setSelection and will simulate a user-driven selection when
     * setSelection is called with the current selected position. At the
     * least, should not fail horribly.
     */
    @Override
    public void setSelection(int position, boolean animate) {
        // This must be read before the super call, because afterwards the selected position always
        // equals position.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected && getOnItemSelectedListener() != null) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    /**
     * Hacks setSelection and will simulate a user-driven selection when
     * setSelection is called with the current selected position. At the
     * least, should not fail horribly.
     */
    @Override
    public void setSelection(int position) {
        // Same check as the two-argument overload: the comparison has to happen before super
        // changes the selection.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected && getOnItemSelectedListener() != null) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
