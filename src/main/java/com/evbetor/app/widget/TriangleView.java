/*
 * Rebuilds one three-point path on every draw, sized to the view's current width and height, and
 * draws it with the paint held in the public field.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** The pointer of a BubbleView: a filled triangle pointing up (direction 0) or down (1). */
public class TriangleView extends View {
    public Paint paint;
    public Path path;
    public int direction;

    public TriangleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        path.reset();
        // Direction 0 puts the apex at the top middle with the base along the bottom edge; any
        // other value flips it, base on top and apex at the bottom middle.
        if (direction == 0) {
            path.moveTo(w / 2f, 0f);
            path.lineTo(w, h);
            path.lineTo(0f, h);
        } else {
            path.moveTo(0f, 0f);
            path.lineTo(w, 0f);
            path.lineTo(w / 2f, h);
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
