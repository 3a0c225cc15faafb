/*
 * Sets item spacing for the bookshelf management list with the same grid insets as the main shelf:
 * 14 dp above the first row, 28 dp at the outer edges, 34 dp between columns and an equal total
 * inset per item. It also adds a 54 dp gap below the last adapter item under any layout manager.
 */
package com.torletor.app.ui.bookshelf.manager;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evbetor.app.util.AppUtils;

public class BookshelfManagerDecoration extends RecyclerView.ItemDecoration {

    public Paint paint;

    public BookshelfManagerDecoration() {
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
        // Kept for the last-item check at the end of the method.
        int itemCount = adapter.getItemCount();
        if (layoutManager instanceof GridLayoutManager) {
            int gridSpaceCount = ((GridLayoutManager) layoutManager).getSpanCount();
            int itemPosition = parent.getChildAdapterPosition(view);

            int column = itemPosition % gridSpaceCount;
            if (itemPosition < gridSpaceCount) {
                //第一行顶部留出间距
                outRect.top = padding;
            } else {
                outRect.top = 0;
            }

            float left = AppUtils.dpToPx(34);
            float pd = AppUtils.dpToPx(28);
            // With 4 spans, sum = 56 + 3*34 = 158 dp, or 39.5 per item. Column 0 gets left 28 and
            // right 11.5, and column 3 gets left 11.5 and right 28.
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

        //最后一项底部留出间距
        int itemPosition = parent.getChildAdapterPosition(view);
        // This runs after the grid branch, which sets bottom to 0, so the last item keeps its 54
        // dp. With itemCount 10, that is position 9.
        if (itemPosition == itemCount - 1) {
            outRect.bottom = AppUtils.dpToPx(54);
        }
    }
}
