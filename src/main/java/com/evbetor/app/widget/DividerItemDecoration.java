/*
 * A RecyclerView item decoration that overrides the older onDraw and getItemOffsets signatures,
 * which take no State argument; onDraw returns at once when the list has no children and otherwise
 * reads the first child's layout params, right edge, right margin and translation.
 */
package com.evbetor.app.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        parent.getPaddingTop();
        parent.getHeight();
        parent.getPaddingBottom();
        // An empty list draws nothing.
        if (parent.getChildCount() <= 0) {
            return;
        }
        View child = parent.getChildAt(0);
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        child.getRight();
        int rightMargin = params.rightMargin;
        Math.round(ViewCompat.getTranslationX(child));
        throw null;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        throw null;
    }
}
