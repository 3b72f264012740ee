/*
 * Draws a horizontal divider drawable beneath each visible RecyclerView item, spanning the list's
 * width inside its left and right padding.
 */
package com.zalleRex.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalleRex.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Loaded once from R.drawable.line_divider. Its intrinsic height sets how thick each divider
     * is.
     */
    private Drawable mDivider;

    public SimpleDividerItemDecoration(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
    }

    /**
     * Runs after the items are drawn, so dividers are painted over them. Each divider starts at
     * the child's bottom plus its bottom margin: a bottom of 200, a margin of 8 and a height of 2
     * give bounds 208 to 210.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
