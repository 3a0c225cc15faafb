/*
 * Image view whose measured height is its measured width times ratio, giving a fixed
 * height-to-width shape once a positive ratio is set.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RatioImageView extends AppCompatImageView {

    /** 高度与宽度的比例 */
    private float ratio = 0.0F;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        // requestLayout makes onMeasure run again with the new ratio.
        requestLayout ();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // A ratio of zero or less keeps the superclass measurement; otherwise width 300 and ratio
        // 0.5 give height 150, with the product truncated to int.
        if (ratio > 0) {
            setMeasuredDimension(width, (int) (width * ratio));
        }
    }
}
