// Stands for vlayout (not usable: built on the old support RecyclerView): GridLayoutHelper, rows
// of spanCount equal columns with hGap / vGap between cells; a SpanSizeLookup lets a row take
// several columns. Written from the app's callers.
package com.alibaba.android.vlayout.layout;

public class GridLayoutHelper extends BaseLayoutHelper {
    private final int mSpanCount;
    private int mHGap;
    private int mVGap;
    private boolean mIgnoreExtra;
    private boolean mAutoExpand = true;
    private SpanSizeLookup mSpanSizeLookup;

    public abstract static class SpanSizeLookup {
        int mStartPosition;

        public abstract int getSpanSize(int position);

        /** Global position of the helper's first row: position - getStartPosition() is the offset. */
        public int getStartPosition() {
            return mStartPosition;
        }

        public void setStartPosition(int startPosition) {
            mStartPosition = startPosition;
        }
    }

    public GridLayoutHelper(int spanCount) {
        mSpanCount = Math.max(1, spanCount);
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setHGap(int hGap) {
        mHGap = hGap;
    }

    public void setVGap(int vGap) {
        mVGap = vGap;
    }

    public void setGap(int gap) {
        mHGap = gap;
        mVGap = gap;
    }

    /** Stored for the callers; rows that don't fill the last line are left short either way. */
    public void setIgnoreExtra(boolean ignoreExtra) {
        mIgnoreExtra = ignoreExtra;
    }

    /** Stored for the callers; cells keep their column width (no stretching of a short last row). */
    public void setAutoExpand(boolean autoExpand) {
        mAutoExpand = autoExpand;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    @Override
    protected int getSpanUnits(int position, int totalUnits) {
        int span = 1;
        if (mSpanSizeLookup != null) {
            mSpanSizeLookup.setStartPosition(getRangeStart());
            span = Math.max(1, Math.min(mSpanCount, mSpanSizeLookup.getSpanSize(position)));
        }
        return totalUnits * span / mSpanCount;
    }

    @Override
    protected int getColumns() {
        return mSpanCount;
    }

    @Override
    protected int getHGap() {
        return mHGap;
    }

    @Override
    protected int getVGap() {
        return mVGap;
    }
}
