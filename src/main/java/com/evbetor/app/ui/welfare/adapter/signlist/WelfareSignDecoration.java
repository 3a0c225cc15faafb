/*
 * Sets horizontal offsets for items of a GridLayoutManager list so the outer edges get max and
 * each gap between neighbouring columns gets min, while every column gives up the same total
 * width. Any other layout manager leaves the offsets at zero.
 */
package com.evbetor.app.ui.welfare.adapter.signlist;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.util.AppUtils;

public class WelfareSignDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base implementation zeroes outRect, so non-grid layout managers end with no offsets.
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            // The column is the adapter position modulo the span count, which matches the grid
            // only while every item spans one column.
            int spanIndex = parent.getChildAdapterPosition(view) % spanCount;
            float min = AppUtils.dpToPx(11.0f);
            float max = AppUtils.dpToPx(16.0f);
            // Spread the edge and gap space evenly so every column gets the same total offset
            outRect.left = (int) ((min - ((max * 2.0f) + ((((float) (spanCount - 1)) * min) * 1.0f)) / ((float) spanCount)) * ((float) spanIndex) + max);
            // Example with spanCount 7, min 11 and max 16 taken as plain units: each column's
            // share is (32 + 66) / 7 = 14. That gives left = 16 - 3i and right = 3i - 2, so column
            // 0 gets 16 and -2 and column 6 gets -2 and 16. Column i's right plus column i+1's
            // left is always 11.
            outRect.right = (int) (((((float) (spanIndex + 1)) * ((max * 2.0f) + ((((float) (spanCount - 1)) * min) * 1.0f))) / ((float) spanCount) - (((float) spanIndex) * min)) - max);
        }
    }
}
