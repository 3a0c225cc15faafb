/*
 * Sets item spacing for a bookshelf RecyclerView. Under a GridLayoutManager, items in the first
 * row get a 14 dp top gap. Each column gets left and right insets that keep 28 dp at the outer
 * edges and 34 dp between columns, with the same total inset for every item, so all cells stay
 * equally wide. Any other layout manager gets only a zero top offset.
 */
package com.torletor.app.ui.bookshelf;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.util.AppUtils;

public class BookshelfDecoration extends RecyclerView.ItemDecoration {

    public Paint paint;

    public BookshelfDecoration() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int padding = AppUtils.dpToPx(14);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        RecyclerView.Adapter adapter = parent.getAdapter();
        adapter.getItemCount();
        if (layoutManager instanceof GridLayoutManager) {
            int gridSpaceCount = ((GridLayoutManager) layoutManager).getSpanCount();
            int itemPosition = parent.getChildAdapterPosition(view);

            // Column of the item, counting positions row by row with one span per item.
            int column = itemPosition % gridSpaceCount;
            if (itemPosition < gridSpaceCount) {
                //第一行顶部留出间距
                outRect.top = padding;
            } else {
                outRect.top = 0;
            }

            float left = AppUtils.dpToPx(34);
            float pd = AppUtils.dpToPx(28);
            // With 3 spans, sum = 2*28 + 2*34 = 124 dp, about 41.3 per item. Column 0 gets left 28
            // and right 13.3, column 1 gets 20.7 and 20.7, and column 2 gets 13.3 and 28. Adjacent
            // insets add up to 34, and each item loses 41.3 in total.
            float sum = pd * 2 + (gridSpaceCount - 1) * left;
            outRect.left = (int) ((left - sum / gridSpaceCount) * column + pd);
            outRect.right = (int) ((column + 1) * sum / gridSpaceCount - column * left - pd);

            outRect.bottom = AppUtils.dpToPx(0);
        } else {
            int itemPosition = parent.getChildAdapterPosition(view);
            if (itemPosition == 0) {
                outRect.top = 0;
            } else {
                outRect.top = 0;
            }
        }
    }
}
