// Stands for vlayout (not usable: built on the old support RecyclerView): LinearLayoutHelper,
// rows one under another across the full width, dividerHeight apart.
package com.alibaba.android.vlayout.layout;

public class LinearLayoutHelper extends BaseLayoutHelper {
    private int mDividerHeight;

    public LinearLayoutHelper() {
        this(0);
    }

    public LinearLayoutHelper(int dividerHeight) {
        mDividerHeight = dividerHeight;
    }

    public void setDividerHeight(int dividerHeight) {
        mDividerHeight = dividerHeight;
    }

    @Override
    protected int getVGap() {
        return mDividerHeight;
    }
}
