// Stands for uCrop (not usable: old support appcompat): HorizontalProgressWheelView, a strip of
// tick lines dragged sideways; it reports each drag step (delta in pixels) and the total.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalProgressWheelView extends View {
    public interface ScrollingListener {
        void onScrollStart();

        void onScroll(float delta, float totalDistance);

        void onScrollEnd();
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineSpacing;
    private ScrollingListener scrollingListener;
    private float lastTouchedX;
    private float totalScrollDistance;

    public HorizontalProgressWheelView(Context context) {
        this(context, null);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        lineSpacing = 8 * density;
        linePaint.setStrokeWidth(density);
        linePaint.setColor(0xFF888888);
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedX = event.getX();
                // onScrollStart fires on touch down even if no drag follows, while uCrop waits for
                // the first nonzero move.
                if (scrollingListener != null) scrollingListener.onScrollStart();
                break;
            case MotionEvent.ACTION_MOVE:
                float distance = event.getX() - lastTouchedX;
                if (distance != 0) {
                    totalScrollDistance -= distance;
                    lastTouchedX = event.getX();
                    postInvalidate();
                    if (scrollingListener != null) scrollingListener.onScroll(-distance, totalScrollDistance);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) scrollingListener.onScrollEnd();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only evenly spaced grey ticks are drawn; uCrop also draws a coloured middle line and
        // fades ticks near the edges.
        float offset = -(totalScrollDistance % lineSpacing);
        float top = getHeight() / 4f;
        float bottom = getHeight() * 3 / 4f;
        for (float x = offset; x < getWidth(); x += lineSpacing) {
            canvas.drawLine(x, top, x, bottom, linePaint);
        }
    }
}
