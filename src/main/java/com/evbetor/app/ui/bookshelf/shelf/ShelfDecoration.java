/*
 * Spaces and divides bookshelf RecyclerView items according to the layout manager in use.
 * getItemOffsets gives every item in a staggered grid a top gap, gives a grid a gap only on its
 * first row, gives other layouts none, and clears the bottom offset of the last item. onDrawOver
 * draws a light gray line under each visible child, only for plain linear lists, and keeps it
 * inside the padded edges by inset on each side.
 */
package com.evbetor.app.ui.bookshelf.shelf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import i.m.a.c.e.m.v.AppHelpers;

public class ShelfDecoration extends RecyclerView.ItemDecoration {

    /**
     * Created white, but set to light gray on each draw pass before it is used.
     */
    public Paint paint;
    /**
     * Horizontal distance in pixels trimmed from each end of every divider line.
     */
    public float inset;

    public ShelfDecoration(float inset) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);

        this.inset = inset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int y = AppHelpers.i(24);

        RecyclerView.LayoutManager manager = parent.getLayoutManager();

        if (manager instanceof StaggeredGridLayoutManager) {
            // Adapter positions 0 to 3 get the plain gap y. Later items get 1.25 times y plus
            // their current vertical translation, so with a y of 40 an untranslated item gets 50.
            if (parent.getChildAdapterPosition(view) <= 3) {
                outRect.top = y;
            } else {
                outRect.top = (int) (y * 1.25 + view.getTranslationY());
            }
        }

        int last = parent.getAdapter().getItemCount() - 1;

        // Only the first grid row, positions below the span count, gets a top gap. Every other
        // grid item and every layout other than a grid or staggered grid gets zero.
        if (manager instanceof GridLayoutManager) {
            if (parent.getChildAdapterPosition(view) < ((GridLayoutManager) manager).getSpanCount()) {
                outRect.top = AppHelpers.i(13);
            } else {
                outRect.top = 0;
            }
        } else if (!(manager instanceof StaggeredGridLayoutManager)) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 0;
            } else {
                outRect.top = 0;
            }
        }

        if (parent.getChildAdapterPosition(view) == last) {
            outRect.bottom = 0;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // GridLayoutManager extends LinearLayoutManager, so the first check keeps grids out and
        // only plain linear lists get dividers.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)
                && parent.getLayoutManager() instanceof LinearLayoutManager) {
            int startX = (int) (parent.getPaddingLeft() + inset);
            int endX = (int) (parent.getWidth() - parent.getPaddingRight() - inset);
            paint.setColor(Color.LTGRAY);
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line sits just below the child's bottom margin and follows its translation,
                // so it moves with the item while it animates.
                int y = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawLine(startX, y, endX, y + 1, paint);
            }
        }
    }
}
