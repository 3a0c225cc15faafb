// Stands for vlayout (not usable: built on the old support RecyclerView): MarginLayoutHelper, a
// LayoutHelper with padding (inside the block's background) and margins (outside it).
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public abstract class MarginLayoutHelper extends LayoutHelper {
    protected int mPaddingLeft;
    protected int mPaddingRight;
    protected int mPaddingTop;
    protected int mPaddingBottom;
    protected int mMarginLeft;
    protected int mMarginRight;
    protected int mMarginTop;
    protected int mMarginBottom;

    public void setPadding(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        mPaddingLeft = leftPadding;
        mPaddingRight = rightPadding;
        mPaddingTop = topPadding;
        mPaddingBottom = bottomPadding;
    }

    public void setPaddingLeft(int paddingLeft) {
        mPaddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        mPaddingRight = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        mPaddingTop = paddingTop;
    }

    public void setPaddingBottom(int paddingBottom) {
        mPaddingBottom = paddingBottom;
    }

    public void setMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        mMarginLeft = leftMargin;
        mMarginTop = topMargin;
        mMarginRight = rightMargin;
        mMarginBottom = bottomMargin;
    }

    public void setMarginLeft(int marginLeft) {
        mMarginLeft = marginLeft;
    }

    public void setMarginRight(int marginRight) {
        mMarginRight = marginRight;
    }

    public void setMarginTop(int marginTop) {
        mMarginTop = marginTop;
    }

    public void setMarginBottom(int marginBottom) {
        mMarginBottom = marginBottom;
    }

    @Override
    protected int getLeftSpace() {
        return mMarginLeft + mPaddingLeft;
    }

    @Override
    protected int getRightSpace() {
        return mMarginRight + mPaddingRight;
    }

    @Override
    protected int getTopSpace() {
        return mMarginTop + mPaddingTop;
    }

    @Override
    protected int getBottomSpace() {
        return mMarginBottom + mPaddingBottom;
    }

    @Override
    protected int getMarginLeft() {
        return mMarginLeft;
    }

    @Override
    protected int getMarginTop() {
        return mMarginTop;
    }

    @Override
    protected int getMarginRight() {
        return mMarginRight;
    }

    @Override
    protected int getMarginBottom() {
        return mMarginBottom;
    }
}
