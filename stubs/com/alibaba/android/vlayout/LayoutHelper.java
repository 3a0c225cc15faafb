// Stands for vlayout (com.alibaba.android:vlayout, served only on the old support RecyclerView):
// LayoutHelper, how one sub-adapter's range of rows is laid out by VirtualLayoutManager. Here a
// helper says how many grid units each row takes (of VirtualLayoutManager.SPAN_UNITS) and what
// padding, margins, gaps and background its block gets. Written from the app's callers.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
    int rangeStart;
    int rangeEnd = -1;

    /** Global adapter position of the first row of this helper's block. */
    public int getRangeStart() {
        return rangeStart;
    }

    void setRange(int start, int end) {
        rangeStart = start;
        rangeEnd = end;
    }

    /** Grid units (of {@code totalUnits}) the row at this global position takes. */
    protected int getSpanUnits(int position, int totalUnits) {
        return totalUnits;
    }

    /** Columns this helper lays its rows in (1 for list-like helpers). */
    protected int getColumns() {
        return 1;
    }

    protected int getLeftSpace() {
        return 0;
    }

    protected int getRightSpace() {
        return 0;
    }

    protected int getTopSpace() {
        return 0;
    }

    protected int getBottomSpace() {
        return 0;
    }

    protected int getHGap() {
        return 0;
    }

    protected int getVGap() {
        return 0;
    }

    protected int getBgColor() {
        return 0;
    }

    protected int getMarginLeft() {
        return 0;
    }

    protected int getMarginTop() {
        return 0;
    }

    protected int getMarginRight() {
        return 0;
    }

    protected int getMarginBottom() {
        return 0;
    }
}
