/*
 * FlowLayout variant that measures every visible child to one exact column width so the children
 * line up in spanCount columns. Placement still uses the inherited onLayout, which wraps on the
 * measured widths. Touches go to a separate gesture detector built here with a different
 * WidgetGestureListener argument. The item click listener is stored in this class's own field.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import gesture.WidgetGestureListener;

import app.ui.widget.ItemClickListener;

public class GridFlowLayout extends FlowLayout {
    public final GestureDetectorCompat gridGestureDetector;
    public int spanCount = 1;
    public ItemClickListener itemListener;

    /**
     * The listener goes to itemListener, so FlowLayout's itemClickListener field stays unset.
     */
    @Override
    public void setItemClickListener(ItemClickListener listener) {
        itemListener = listener;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        // The column width depends on spanCount, so children must be measured again.
        requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.resolveSize(0, widthMeasureSpec);
        int xpos = this.getPaddingLeft();
        int ypos = this.getPaddingTop();
        int paddingRight = this.getPaddingRight();
        int paddingBottom = this.getPaddingBottom();
        int childHeight = 0;
        int childCount = this.getChildCount();
        // Each column gets an equal share of the width left after padding and spacing
        int i = (widthSize - this.getPaddingLeft() - this.getPaddingRight() - (this.spanCount - 1) * this.horizontalSpacing) / this.spanCount;
        // For example, width 400, padding 10+10, spacing 8 and 4 spans gives (400-20-24)/4 = 89.
        // Integer division drops any remainder, and a spanCount of 0 throws ArithmeticException.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.EXACTLY);

        for (int j = 0; j < childCount; ++j) {
            View child = this.getChildAt(j);
            if (child.getVisibility() != GONE) {
                // The height spec is passed unchanged, not reduced by padding.
                child.measure(childWidthMeasureSpec, heightMeasureSpec);
                int tempChildWidth = child.getMeasuredWidth();
                int childHeight1 = child.getMeasuredHeight();
                // With the example above, four 89-wide columns end at xpos 398, so a fifth child
                // fails this test and wraps.
                if (xpos + tempChildWidth + paddingRight <= widthSize) {
                    xpos += tempChildWidth + this.horizontalSpacing;
                } else {
                    xpos = this.getPaddingLeft() + tempChildWidth;
                    ypos += this.verticalSpacing + childHeight;
                    childHeight = childHeight1;
                }
                childHeight = Math.max(childHeight, childHeight1);
            }
        }

        this.setMeasuredDimension(widthSize, View.resolveSize(ypos + childHeight + paddingBottom, heightMeasureSpec));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // FlowLayout's own detector is still built by the super constructor but receives no events
        // from here.
        return this.gridGestureDetector.onTouchEvent(event);
    }

    public GridFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.spanCount = 1;
        TypedArray a = context.obtainStyledAttributes(attrs, res.ResourceAttrs.GridFlowLayout);

        // The attribute defaults to 4 columns, replacing the 1 set above.
        this.spanCount = a.getInt(res.ResourceAttrs.GridFlowLayout_span_count, 4);
        a.recycle();
        this.gridGestureDetector = new GestureDetectorCompat(context, new WidgetGestureListener(this, 3));
        this.gridGestureDetector.setIsLongpressEnabled(false);
    }
}
