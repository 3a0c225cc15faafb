package com.torletor.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.AppUtils;

/**
 * Item offsets for the payment grid: the first and the last item get the outer spacing on both sides,
 * the others get their offsets from their column.
 */
public class GridPaySpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public int innerSpacing = (int) AppUtils.dpToPx(5);
    public int bottomSpacing = (int) AppUtils.dpToPx(18);

    public GridPaySpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int itemCount = parent.getAdapter().getItemCount();

        if (layoutManager instanceof GridLayoutManager) {
            // The span count from the layout manager replaces the constructor value on every call.
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // For position 0 the column below is -1 (Java's % keeps the sign), which matches no
            // branch. These outer spacings therefore stand.
            if (position == 0) {
                outRect.top = 0;
                outRect.left = spacing;
                outRect.right = spacing;
            }
            // The last item always gets the outer spacing on both sides, whatever its column.
            if (parent.getChildAdapterPosition(view) == itemCount - 1) {
                // last position
                outRect.left = spacing;
                outRect.right = spacing;
            } else {
                // columns are counted from the item after position 0
                int column = (position - 1) % spanCount;
                if (column == 0) {
                    outRect.left = spacing;
                    outRect.right = innerSpacing;
                } else if (column == 1) {
                    outRect.left = innerSpacing;
                    outRect.right = spacing;
                } else if (column == 2) {
                    outRect.left = spacing;
                    outRect.right = 0;
                } else if (column == 3) {
                    outRect.left = (int) (0.5 * spacing);
                    outRect.right = (int) (0.5 * spacing);
                } else if (column == 4) {
                    outRect.left = 0;
                    outRect.right = spacing;
                }
            }
            outRect.bottom = bottomSpacing;
        }
    }
}
