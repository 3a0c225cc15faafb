/*
 * FrameLayout that fills a one-color curved shape over the bottom edge of its children. The
 * constructor reads direction, arc height and color from attributes. onSizeChanged rebuilds the
 * path for the new size, and dispatchDraw draws the children first and then fills the path on top.
 * Direction 0 makes a hump rising from the bottom edge. Any other value fills both bottom corners,
 * leaving a curve that dips to the bottom at the center.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ArcEdgeLayout extends FrameLayout {
    public final Paint paint;
    public final Path path;
    public final int direction;
    public final int arcHeight;
    public final int arcColor;

    public ArcEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                res.ResourceAttrs.ArcEdgeLayout);
        direction = a.getInt(res.ResourceAttrs.ArcEdgeLayout_elritix_arc_direction, 0);
        arcHeight = a.getDimensionPixelSize(res.ResourceAttrs.ArcEdgeLayout_elritix_arc_height, 0);
        // A default of -1 is opaque white.
        arcColor = a.getColor(res.ResourceAttrs.ArcEdgeLayout_elritix_arc_color, -1);
        a.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        path = new Path();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The filter takes its first argument as flags to clear (none) and its second as flags to
        // set, so the children and the arc are both drawn smoothed.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
        super.dispatchDraw(canvas);
        canvas.save();
        paint.setColor(arcColor);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int offset = 1;
        if (direction == 0) {
            offset = -1;
        }

        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();
        Path p = path;
        p.reset();
        p.moveTo(0, height);
        // A quadratic curve peaks halfway between its ends and its control point. With height 300
        // and arcHeight 20, the control y is 260, so the hump's top is at 280, arcHeight above the
        // bottom.
        if (direction == 0) {
            p.quadTo(
                    width / 2f,
                    offset * arcHeight * 2 + height,
                    width,
                    height
            );
        } else {
            // Both ends sit arcHeight above the bottom and the control point sits arcHeight below
            // it, so the curve's midpoint lands exactly on the bottom edge.
            p.lineTo(0, height - arcHeight);
            p.quadTo(
                    width / 2f,
                    height + arcHeight,
                    width,
                    height - arcHeight
            );
            // Closing the shape one pixel below the bottom edge fills everything under the curve
            // down to and past that edge.
            p.lineTo(width, height + 1);
            p.lineTo(0, height + 1);
        }
        p.close();
    }
}
