/*
 * Spaces grid items by setting per-item offsets from the item's column, which is its adapter
 * position modulo the span count. The horizontal gap is split between neighbours so that every
 * column loses the same width. mIncludeEdge decides whether the outer left, right and top edges
 * also get spacing.
 */
package com.evbetor.app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.util.AppUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int mSpanCount;
    public int mVerticalSpacing;
    public int mHorizontalSpacing;
    public boolean mIncludeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        mSpanCount = spanCount;
        mVerticalSpacing = spacing;
        mHorizontalSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, int vertical) {
        mSpanCount = spanCount;
        // The vertical gap is the spacing minus vertical dp converted to pixels, so a large
        // vertical makes it negative.
        mVerticalSpacing = spacing - (AppUtils.dpToPx(vertical));
        mHorizontalSpacing = spacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % mSpanCount; // item column

        if (mIncludeEdge) {
            // Example: 3 spans and 30 px give columns 0, 1 and 2 left/right offsets of 30/10,
            // 20/20 and 10/30, so every inner and outer gap is 30.
            outRect.left = mHorizontalSpacing - column * mHorizontalSpacing / mSpanCount;
            outRect.right = (column + 1) * mHorizontalSpacing / mSpanCount;

            if (position < mSpanCount) { // top edge
                outRect.top = mVerticalSpacing;
            }
            outRect.bottom = mVerticalSpacing; // item bottom
        } else {
            // Example: 3 spans and 30 px give 0/20, 10/10 and 20/0, so inner gaps are 30 and the
            // outer edges get nothing.
            outRect.left = column * mHorizontalSpacing / mSpanCount;
            outRect.right = mHorizontalSpacing - (column + 1) * mHorizontalSpacing / mSpanCount;
            if (position >= mSpanCount) {
                outRect.top = mVerticalSpacing; // item top
            }
        }
    }
}
