// Stands for MagicIndicator (not served): LinePagerIndicator, the line (rounded rect) under the
// selected title that slides to the next one while the pager scrolls. MODE_MATCH_EDGE spans the
// title view, MODE_WRAP_CONTENT its text, MODE_EXACTLY is lineWidth wide at the title's centre.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private float yOffset;
    private float lineHeight;
    private float xOffset;
    private float lineWidth;
    private float roundRadius;
    private List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<int[]> positions = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    /**
     * Each entry: title left, top, right, bottom, then its text's left, top, right, bottom, in
     * this view's coordinates. Called by CommonNavigator after layout.
     */
    public void setPositions(List<int[]> positions) {
        this.positions = positions;
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (positions.isEmpty()) return;
        if (!colors.isEmpty()) {
            // Only the colour picked for position is used, unlike the library's
            // LinePagerIndicator, which blends the colours of the current and next positions by
            // positionOffset.
            paint.setColor(colors.get(Math.abs(position) % colors.size()));
        }
        // A position outside the list is clamped to the first or last title, whereas the library
        // extrapolates an imitated position beyond the ends so that the line can slide off them.
        int[] current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
        int[] next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
        float[] c = edges(current);
        float[] n = edges(next);
        lineRect.left = c[0] + (n[0] - c[0]) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = c[1] + (n[1] - c[1]) * endInterpolator.getInterpolation(positionOffset);
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;
        invalidate();
    }

    private float[] edges(int[] p) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return new float[] {p[4] + xOffset, p[6] - xOffset};
            case MODE_EXACTLY:
                float center = (p[0] + p[2]) / 2f;
                return new float[] {center - lineWidth / 2, center + lineWidth / 2};
            default:
                return new float[] {p[0] + xOffset, p[2] - xOffset};
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        if (mode != MODE_EXACTLY && mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public float getXOffset() {
        return xOffset;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }
}
