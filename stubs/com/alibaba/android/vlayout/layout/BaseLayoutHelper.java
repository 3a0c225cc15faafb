// Stands for vlayout (not usable: built on the old support RecyclerView): BaseLayoutHelper, a
// MarginLayoutHelper with a background colour painted behind its block.
package com.alibaba.android.vlayout.layout;

public abstract class BaseLayoutHelper extends MarginLayoutHelper {
    protected int mBgColor;

    public void setBgColor(int bgColor) {
        mBgColor = bgColor;
    }

    @Override
    protected int getBgColor() {
        return mBgColor;
    }
}
