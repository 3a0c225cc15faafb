// Stands for vlayout (not usable: built on the old support RecyclerView): VirtualLayoutManager,
// here a vertical GridLayoutManager of SPAN_UNITS fine columns. Each row's width comes from the
// LayoutHelper whose block holds it (set by DelegateAdapter); an item decoration adds the
// helpers' padding, margins and gaps and paints their background colours.
package com.alibaba.android.vlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VirtualLayoutManager extends GridLayoutManager {
    /** Divisible by every column count from 1 to 8. */
    static final int SPAN_UNITS = 840;

    private List<LayoutHelper> helpers = new ArrayList<>();
    private final HelperDecoration decoration = new HelperDecoration();

    public VirtualLayoutManager(Context context) {
        super(context, SPAN_UNITS, RecyclerView.VERTICAL, false);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                LayoutHelper helper = findHelper(position);
                return helper == null ? SPAN_UNITS : Math.max(1, Math.min(SPAN_UNITS, helper.getSpanUnits(position, SPAN_UNITS)));
            }
        });
    }

    public void setLayoutHelpers(List<LayoutHelper> helpers) {
        this.helpers = helpers == null ? new ArrayList<LayoutHelper>() : new ArrayList<>(helpers);
        getSpanSizeLookup().invalidateSpanIndexCache();
        getSpanSizeLookup().invalidateSpanGroupIndexCache();
        requestLayout();
    }

    public List<LayoutHelper> getLayoutHelpers() {
        return helpers;
    }

    LayoutHelper findHelper(int position) {
        for (LayoutHelper helper : helpers) {
            if (position >= helper.rangeStart && position <= helper.rangeEnd) {
                return helper;
            }
        }
        return null;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.removeItemDecoration(decoration);
        // Margins, gaps and backgrounds come from an item decoration added to the RecyclerView, so
        // it counts in getItemDecorationCount() alongside any the app adds. vlayout adds no
        // decoration for these.
        view.addItemDecoration(decoration);
    }

    private class HelperDecoration extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();
        private final Rect bounds = new Rect();

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) return;
            LayoutHelper helper = findHelper(position);
            if (helper == null) return;
            SpanSizeLookup lookup = getSpanSizeLookup();
            int n = helper.getColumns();
            int unitsPerColumn = SPAN_UNITS / n;
            int spanIndex = lookup.getSpanIndex(position, SPAN_UNITS);
            int a = spanIndex / unitsPerColumn;
            int b = Math.min(n, a + Math.max(1, lookup.getSpanSize(position) / unitsPerColumn));
            int pl = helper.getLeftSpace();
            int pr = helper.getRightSpace();
            int hGap = helper.getHGap();
            // Equal column widths: every cell gives up the same share of padding and gaps.
            int left = pl - a * (pl + pr - hGap) / n;
            int right = (b - a) * (pl + pr + (n - 1) * hGap) / n - (b - a - 1) * hGap - left;
            int group = lookup.getSpanGroupIndex(position, SPAN_UNITS);
            boolean firstRow = group == lookup.getSpanGroupIndex(helper.rangeStart, SPAN_UNITS);
            boolean lastRow = group == lookup.getSpanGroupIndex(helper.rangeEnd, SPAN_UNITS);
            int top = firstRow ? helper.getTopSpace() : helper.getVGap();
            int bottom = lastRow ? helper.getBottomSpace() : 0;
            outRect.set(left, top, right, bottom);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            for (LayoutHelper helper : helpers) {
                if (helper.getBgColor() == 0) continue;
                Rect area = null;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(child);
                    if (position < helper.rangeStart || position > helper.rangeEnd) continue;
                    getDecoratedBoundsWithMargins(child, bounds);
                    if (area == null) area = new Rect(bounds); else area.union(bounds);
                }
                if (area == null) continue;
                int firstGroup = getSpanSizeLookup().getSpanGroupIndex(helper.rangeStart, SPAN_UNITS);
                area.left = parent.getPaddingLeft() + helper.getMarginLeft();
                area.right = parent.getWidth() - parent.getPaddingRight() - helper.getMarginRight();
                if (firstGroup == firstVisibleGroup(parent, helper)) area.top += helper.getMarginTop();
                area.bottom -= lastVisibleRow(parent, helper) ? helper.getMarginBottom() : 0;
                paint.setColor(helper.getBgColor());
                c.drawRect(area, paint);
            }
        }

        private int firstVisibleGroup(RecyclerView parent, LayoutHelper helper) {
            int min = Integer.MAX_VALUE;
            for (int i = 0; i < parent.getChildCount(); i++) {
                int position = parent.getChildAdapterPosition(parent.getChildAt(i));
                if (position < helper.rangeStart || position > helper.rangeEnd) continue;
                min = Math.min(min, getSpanSizeLookup().getSpanGroupIndex(position, SPAN_UNITS));
            }
            return min;
        }

        private boolean lastVisibleRow(RecyclerView parent, LayoutHelper helper) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAdapterPosition(parent.getChildAt(i)) == helper.rangeEnd) return true;
            }
            return false;
        }
    }
}
