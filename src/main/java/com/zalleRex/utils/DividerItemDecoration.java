/*
 * Draws a horizontal divider drawable under each visible child of a RecyclerView, spanning the
 * list's width inside its left and right padding. The drawable comes either from the theme's
 * listDivider attribute or from a resource id passed in. onDraw then places one copy just below
 * each child's bottom margin.
 */
package com.zalleRex.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
* It is a custom decorator for RecyclerView to draw divider.
*/
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Attribute array for obtainStyledAttributes; index 0 of the result refers to listDivider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable mDivider;

    /**
     * Default divider will be used
     */
    public DividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        // recycle hands the TypedArray back to the framework, so it must come after getDrawable
        // has read from it.
        styledAttributes.recycle();
    }

    /**
     * Custom divider will be used
     */
    public DividerItemDecoration(Context context, int resId) {
        mDivider = ContextCompat.getDrawable(context, resId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Example: a child whose bottom is at y=200, with a 4px bottom margin and a drawable
            // 2px high, gets a divider from 204 to 206.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

}
