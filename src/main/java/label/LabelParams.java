package label;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * The state of a LabelTextView's corner label: sizes in px (distance, height, strokeWidth,
 * textSize), colours, text and the paints and paths onDraw reuses. context gives the density for
 * the dp conversions.
 */
public final class LabelParams {
    public Context context;
    public int distance;
    public int height;
    public int strokeWidth;
    public String text;
    public int backgroundColor;
    public int strokeColor;
    public int textSize;
    public int textStyle;
    public int textColor;
    public boolean visible;
    public int orientation;
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint textPaint;
    public Path backgroundPath;
    public Path textPath;
    public Rect textBounds;

    public int dpToPx(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int pxToDp(float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
