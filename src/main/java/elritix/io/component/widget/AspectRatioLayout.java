/*
 * FrameLayout that sizes itself and each visible child to a fixed width-to-height ratio given as a
 * "width,height" attribute. When the width is exact, the height is derived from it. Otherwise,
 * when the height is exact, the width is derived from it. With neither exact, the size is 0 by 0.
 * Without a usable ratio, measuring falls back to FrameLayout.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class AspectRatioLayout extends FrameLayout {
    public float ratioWidth;
    public float ratioHeight;

    public float getAspectRatio() {
        // This is float division, so an unset ratio (0/0) gives NaN and throws no exception.
        return ratioWidth / ratioHeight;
    }

    public AspectRatioLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                res.ResourceAttrs.AspectRatioLayout);

        String ratio = a.getString(res.ResourceAttrs.AspectRatioLayout_ARL_aspect_ratio);

        // Ratio is given as "width,height"
        if (ratio != null && ratio.matches("\\d+,\\d+")) {
            String[] scaling = ratio.split(",");
            this.ratioWidth = Float.parseFloat(scaling[0]);
            this.ratioHeight = Float.parseFloat(scaling[1]);
        }
        a.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This also covers a parsed "0,n" or "n,0" ratio.
        if (ratioWidth <= 0 || ratioHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int ratioWidthSize = MeasureSpec.getSize(widthMeasureSpec);
            int ratioHeightSize = MeasureSpec.getSize(heightMeasureSpec);

            if (widthMode == MeasureSpec.EXACTLY) {
                // For example, with ratio 16,9 and an exact width of 320, the height becomes
                // 9/16*320 = 180.
                ratioHeightSize = (int) (this.ratioHeight / this.ratioWidth * ratioWidthSize);
            } else if (heightMode == MeasureSpec.EXACTLY) {
                // With ratio 16,9 and an exact height of 180, the width becomes 320.
                ratioWidthSize = (int) (this.ratioWidth / this.ratioHeight * ratioHeightSize);
            } else {
                // An AT_MOST or UNSPECIFIED spec on both axes yields a 0 by 0 view and 0 by 0
                // child specs.
                ratioWidthSize = 0;
                ratioHeightSize = 0;
            }

            for (int i = 0; i < this.getChildCount(); ++i) {
                View child = this.getChildAt(i);
                if (child.getVisibility() != GONE) {
                    // Every child is forced to the ratio size. measureChildWithMargins subtracts
                    // this view's padding and the child's margins from it.
                    measureChildWithMargins(child,
                            MeasureSpec.makeMeasureSpec(ratioWidthSize, MeasureSpec.EXACTLY),
                            0,
                            MeasureSpec.makeMeasureSpec(ratioHeightSize, MeasureSpec.EXACTLY),
                            0);
                }
            }
            setMeasuredDimension(ratioWidthSize, ratioHeightSize);
        }
    }
}
