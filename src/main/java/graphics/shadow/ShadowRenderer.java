/*
 * Holds the paints, path and colors used to draw shadows. applyBaseColor derives three alpha
 * levels of one color, and the constructor starts from black. The gradient color and stop arrays
 * are static, so they are shared by every instance.
 */
package graphics.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowRenderer {

    /**
     * Because these arrays are static, writes through one instance are seen by all instances.
     */
    public static final int[] radialColors = new int[3];
    public static final float[] radialPositions = { 0.0F, 0.5F, 1.0F };

    public static final int[] linearColors = new int[4];
    public static final float[] linearPositions = new float[]{0.0F, 0.0F, 0.5F, 1.0F};

    public int primaryColor;
    public int secondaryColor;
    public int tertiaryColor;

    public final Paint transparentPaint = new Paint();
    public final Paint colorPaint = new Paint();

    public final Paint fillPaint;
    public final Paint edgePaint;

    public final Path shadowPath = new Path();

    public ShadowRenderer() {
        applyBaseColor(Color.BLACK);
        transparentPaint.setColor(Color.TRANSPARENT);

        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        // The copy takes fillPaint's dither flag and FILL style at this point; later changes to
        // either paint do not affect the other.
        edgePaint = new Paint(fillPaint);
    }

    public final void applyBaseColor(int color) {
        // Derive the shadow's start, middle and end colors from the base color.
        primaryColor = ColorUtils.setAlphaComponent(color, 68);
        // For black, the three colors are 0x44000000, 0x14000000 and 0x00000000.
        secondaryColor = ColorUtils.setAlphaComponent(color, 20);
        tertiaryColor = ColorUtils.setAlphaComponent(color, 0);

        // Only colorPaint takes the new color; fillPaint and edgePaint get none here.
        colorPaint.setColor(primaryColor);
    }
}
