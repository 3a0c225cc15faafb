/*
 * ViewGroup that places children left to right and wraps to a new row when the next child would
 * cross the right padding. Rows are separated by verticalSpacing, and each row is as tall as its
 * tallest child. onMeasure runs the same row walk to find the height, and onLayout repeats it to
 * position the children. In single-line mode, onLayout stops at the first child that does not fit.
 * Touch events go to a gesture detector built with WidgetGestureListener; long press is turned
 * off.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;

import gesture.WidgetGestureListener;

import app.ui.widget.ItemClickListener;

public class FlowLayout extends ViewGroup {
    public final GestureDetectorCompat gestureDetector;
    public ItemClickListener itemClickListener;
    public int verticalSpacing;
    public int horizontalSpacing;
    public boolean singleLine = false;

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int xpos = this.getPaddingLeft();
        int ypos = this.getPaddingTop();
        int paddingRight = this.getPaddingRight();
        int childHeight = 0;
        int childCount = this.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            if (child.getVisibility() != GONE) {
                int tempChildWidth = child.getMeasuredWidth();
                int childHeight1 = child.getMeasuredHeight();
                // In single line mode, children that do not fit are not laid out
                if (singleLine && xpos + tempChildWidth + paddingRight > width) {
                    // Returning here also skips every later child, even narrower ones that would
                    // fit.
                    return;
                }

                // For example, with width 300, right padding 10, xpos 200 and a 100-wide child:
                // 200+100+10 = 310 > 300, so the child starts a new row at the left padding.
                if (xpos + tempChildWidth + paddingRight > width) {
                    xpos = this.getPaddingLeft();
                    // The new row starts below the previous row's tallest child plus the spacing.
                    ypos += this.verticalSpacing + childHeight;
                    childHeight = childHeight1;
                }

                childHeight = Math.max(childHeight1, childHeight);
                // Each child keeps its own height and is top-aligned within its row.
                child.layout(xpos, ypos, xpos + tempChildWidth, ypos + childHeight1);
                // Spacing is added after every child, but the fit test above does not count it, so
                // the last child in a row may end flush with the padding.
                xpos += tempChildWidth + this.horizontalSpacing;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize with a desired size of 0 gives the spec size under EXACTLY and 0 otherwise,
        // so rows wrap against an exact width.
        int widthSize = View.resolveSize(0, widthMeasureSpec);
        int xpos = this.getPaddingLeft();
        int ypos = this.getPaddingTop();
        int paddingRight = this.getPaddingRight();
        int paddingBottom = this.getPaddingBottom();
        int childHeight = 0;
        int childCount = this.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            // Like onLayout, this loop skips GONE children.
            if (child.getVisibility() == GONE) continue;
            // measureChild passes the parent specs minus this view's padding to the child.
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int tempChildWidth = child.getMeasuredWidth();
            int childHeight1 = child.getMeasuredHeight();
            // In single-line mode, ypos never advances, so the measured height is one row: the
            // tallest child plus padding.
            if (singleLine) {
                xpos += tempChildWidth + this.horizontalSpacing;
            } else if (xpos + tempChildWidth + paddingRight <= widthSize) {
                xpos += tempChildWidth + this.horizontalSpacing;
            } else {
                // The wrapped child is counted as the first item of the new row, so xpos already
                // includes its width.
                xpos = this.getPaddingLeft() + tempChildWidth + this.horizontalSpacing;
                ypos += this.verticalSpacing + childHeight;
                childHeight = childHeight1;
            }
            childHeight = Math.max(childHeight, childHeight1);
        }

        // Height is the top of the last row plus its tallest child and the bottom padding,
        // resolved against the spec.
        this.setMeasuredDimension(widthSize, View.resolveSize(ypos + childHeight + paddingBottom, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result decides whether this view keeps receiving the rest of the gesture.
        return this.gestureDetector.onTouchEvent(event);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.singleLine = false;
        TypedArray a = context.obtainStyledAttributes(attrs, res.ResourceAttrs.FlowLayout);

        try {
            // Both spacings default to 0 pixels when their attributes are absent.
            this.horizontalSpacing = a.getDimensionPixelSize(res.ResourceAttrs.FlowLayout_horizontal_spacing, 0);
            this.verticalSpacing = a.getDimensionPixelSize(res.ResourceAttrs.FlowLayout_vertical_spacing, 0);
            this.singleLine = a.getBoolean(res.ResourceAttrs.FlowLayout_single_line, false);
        } finally {
            a.recycle();
        }

        this.gestureDetector = new GestureDetectorCompat(context, new WidgetGestureListener(this, 1));
        this.gestureDetector.setIsLongpressEnabled(false);
    }
}
