/*
 * Extends TextView with a diagonal ribbon label drawn across one corner over the normal text. The
 * constructor reads LabelView attributes and builds the paints and paths into a LabelParams
 * holder. onDraw rebuilds the band and its centerline for the chosen corner (1 to 4), fills and
 * strokes the band, then draws the label text along the centerline. Setters redraw only when a
 * value changes, and they store distance, height and text size as dpToPx of their argument. The
 * matching getters return pxToDp of the stored value.
 */
package elritix.io.component.widget.labeView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import label.LabelParams;
import resources.ResourceAttrs;

/**
 * 标签文本组件
 *
 * attr --- LabelView
 * distance           角标到所在角落的距离
 * height             角标的高度、厚度
 * strokeWidth        角标边缘的线宽
 * text               角标文字显示
 * backgroundColor    角标背景色
 * strokeColor        角标边缘的线条颜色
 * textColor          角标文字显示颜色
 * textSize           角标字体大小
 * textStyle          角标文字样式
 * visual             角标是否可见
 * orientation        角标指向： 1 左上角 2 右上角 3 左下角 4 右底角
 */
public class LabelTextView extends TextView {

    /**
     * Holds every label setting together with the reusable paints, paths and bounds rect, so
     * onDraw allocates nothing.
     */
    public final LabelParams params;

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // attr --- label
        LabelParams p = new LabelParams();
        p.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceAttrs.LabelView, 0, 0);
        p.distance = ta.getDimensionPixelSize(ResourceAttrs.LabelView_label_distance,
            p.dpToPx(40));
        p.height = ta.getDimensionPixelSize(ResourceAttrs.LabelView_label_height, p.dpToPx(20));
        p.strokeWidth = ta.getDimensionPixelSize(ResourceAttrs.LabelView_label_strokeWidth,
            p.dpToPx(1));
        p.text = ta.getString(ResourceAttrs.LabelView_label_text);
        p.backgroundColor = ta.getColor(ResourceAttrs.LabelView_label_backgroundColor, 0x9F27CDC0);
        p.strokeColor = ta.getColor(ResourceAttrs.LabelView_label_strokeColor, 0xffffffff);
        p.textSize = ta.getDimensionPixelSize(ResourceAttrs.LabelView_label_textSize, p.dpToPx(14));
        p.textStyle = ta.getInt(ResourceAttrs.LabelView_label_textStyle, Typeface.NORMAL);
        p.textColor = ta.getColor(ResourceAttrs.LabelView_label_textColor, 0xffffffff);
        p.visible = ta.getBoolean(ResourceAttrs.LabelView_label_visual, true);
        // Only setLabelOrientation checks the 1 to 4 range; a value read here is used as given.
        p.orientation = ta.getInteger(ResourceAttrs.LabelView_label_orientation, 1);
        ta.recycle();
        p.fillPaint = new Paint();
        p.fillPaint.setDither(true);
        p.fillPaint.setAntiAlias(true);
        p.fillPaint.setStyle(Paint.Style.FILL);
        p.strokePaint = new Paint();
        p.strokePaint.setDither(true);
        p.strokePaint.setAntiAlias(true);
        p.strokePaint.setStyle(Paint.Style.STROKE);
        p.backgroundPath = new Path();
        p.backgroundPath.reset();
        p.textPath = new Path();
        p.textPath.reset();
        p.textPaint = new Paint();
        p.textPaint.setDither(true);
        p.textPaint.setAntiAlias(true);
        p.textPaint.setStrokeJoin(Paint.Join.ROUND);
        p.textPaint.setStrokeCap(Paint.Cap.SQUARE);
        p.textBounds = new Rect();
        params = p;
    }

    // region getter
    public int getLabelBackgroundColor() {
        return params.backgroundColor;
    }

    public int getLabelDistance() {
        // These three getters mirror the dpToPx conversion applied in their setters.
        return params.pxToDp(params.distance);
    }

    public int getLabelHeight() {
        return params.pxToDp(params.height);
    }

    public int getLabelOrientation() {
        return params.orientation;
    }

    public int getLabelStrokeColor() {
        return params.strokeColor;
    }

    public String getLabelText() {
        return params.text;
    }

    public int getLabelTextColor() {
        return params.textColor;
    }

    public int getLabelTextSize() {
        return params.pxToDp(params.textSize);
    }

    public int getLabelTextStyle() {
        return params.textStyle;
    }
    // endregion

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Nothing is overlaid when the label is hidden or has no text. Otherwise the ribbon is
        // painted after super.onDraw, so it covers the TextView content.
        if (!params.visible || params.text == null) return;
        int temp_distance_x0 = params.distance;
        // Where the band's far edge meets the top or bottom on right-hand corners: width 200,
        // distance 40 and height 20 give 140.
        int temp_distance_x1 = width - params.distance - params.height;
        // Same measure from the bottom, used by both lower corners.
        int temp_distance_y1 = height - params.distance - params.height;
        int temp_distance_x1_ex = width;
        int temp_distance_y1_ex = height;
        int temp_param_h_d_2 = params.height / 2;
        // 根据label_orientation配置，确定方位
        // 左上角
        if (params.orientation == 1) {
            params.backgroundPath.reset();
            // 角标背景
            params.backgroundPath.moveTo(0, params.distance);
            params.backgroundPath.lineTo(params.distance, 0);
            params.backgroundPath.lineTo(params.distance + params.height, 0);
            params.backgroundPath.lineTo(0, params.distance + params.height);
            params.backgroundPath.close();
            // 角标文字
            params.textPath.reset();
            // The text follows the centerline x + y = distance + height / 2, from the left edge up
            // to the top edge, so it reads left to right.
            params.textPath.moveTo(0, params.distance + temp_param_h_d_2);
            params.textPath.lineTo(params.distance + temp_param_h_d_2, 0);
            params.textPath.close();
        } else if (params.orientation == 2) {
            // 右上角
            params.backgroundPath.reset();
            // 角标背景
            params.backgroundPath.moveTo(temp_distance_x1, 0);
            params.backgroundPath.lineTo(temp_distance_x1 + params.height, 0);
            params.backgroundPath.lineTo(temp_distance_x1_ex, params.distance);
            params.backgroundPath.lineTo(temp_distance_x1_ex,
                params.distance + params.height);
            params.backgroundPath.close();
            // 角标文字
            params.textPath.reset();
            // The centerline runs from (150,0) down to (200,50) in that example.
            params.textPath.moveTo(temp_distance_x1 + temp_param_h_d_2, 0);
            params.textPath.lineTo(temp_distance_x1_ex, params.distance + temp_param_h_d_2);
            params.textPath.close();
        } else if (params.orientation == 3) {
            // 左下角
            params.backgroundPath.reset();
            // 角标背景
            params.backgroundPath.moveTo(0, temp_distance_y1);
            params.backgroundPath.lineTo(params.distance + params.height, temp_distance_y1_ex);
            params.backgroundPath.lineTo(params.distance, temp_distance_y1_ex);
            params.backgroundPath.lineTo(0, temp_distance_y1 + params.height);
            params.backgroundPath.close();
            // 角标文字
            params.textPath.reset();
            params.textPath.moveTo(0, temp_distance_y1 + temp_param_h_d_2);
            params.textPath.lineTo(params.distance + temp_param_h_d_2, temp_distance_y1_ex);
            params.textPath.close();
        } else if (params.orientation == 4) {
            // 右底角
            params.backgroundPath.reset();
            // 角标背景
            params.backgroundPath.moveTo(temp_distance_x1, temp_distance_y1_ex);
            params.backgroundPath.lineTo(temp_distance_x1_ex, temp_distance_y1);
            params.backgroundPath.lineTo(temp_distance_x1_ex,
                temp_distance_y1 + params.height);
            params.backgroundPath.lineTo(temp_distance_x1 + params.height,
                temp_distance_y1_ex);
            params.backgroundPath.close();
            // 角标文字
            params.textPath.reset();
            params.textPath.moveTo(temp_distance_x1 + temp_param_h_d_2, temp_distance_y1_ex);
            params.textPath.lineTo(temp_distance_x1_ex, temp_distance_y1 + temp_param_h_d_2);
            params.textPath.close();
        }
        // 绘制角标背景
        params.fillPaint.setColor(params.backgroundColor);
        params.strokePaint.setColor(params.strokeColor);
        params.strokePaint.setStrokeWidth(params.strokeWidth);
        canvas.drawPath(params.backgroundPath, params.fillPaint);
        // The stroke is drawn after the fill so the edge line sits on top.
        canvas.drawPath(params.backgroundPath, params.strokePaint);
        // 绘制角标文字
        params.textPaint.setTextSize(params.textSize);
        params.textPaint.setColor(params.textColor);
        String text = params.text;
        params.textPaint.getTextBounds(text, 0, text.length(), params.textBounds);
        params.textPaint.setTypeface(Typeface.defaultFromStyle(params.textStyle));
        // Centers the text along the centerline, whose length is (distance + height / 2) times the
        // square root of 2 in every orientation. Distance 40, height 20 and text width 30 give 50
        // * 1.4142 / 2 - 15, about 20.4.
        float hOffset = (temp_param_h_d_2 + temp_distance_x0) * 1.4142135F / 2.0F
            - params.textBounds.width() / 2;
        // Text longer than the centerline starts at its beginning instead of before it.
        if (hOffset < 0) {
            hOffset = 0;
        }
        // A vertical offset of half the text height moves the baseline below the path, so the
        // glyphs straddle the centerline.
        canvas.drawTextOnPath(params.text, params.textPath, hOffset, params.textBounds.height()
            / 2, params.textPaint);
    }

    public void setLabelBackgroundColor(int labelBackgroundColor) {
        if (params.backgroundColor != labelBackgroundColor) {
            params.backgroundColor = labelBackgroundColor;
            invalidate();
        }
    }

    public void setLabelDistance(int labelDistance) {
        // Compares the converted pixel value, so a dp value that maps to the current size causes
        // no redraw.
        if (params.distance != params.dpToPx(labelDistance)) {
            params.distance = params.dpToPx(labelDistance);
            invalidate();
        }
    }

    /**
     * Toggles the same flag as the label_visual attribute; hiding the label still leaves the
     * TextView text drawn.
     */
    public void setLabelEnable(boolean labelEnable) {
        if (params.visible != labelEnable) {
            params.visible = labelEnable;
            invalidate();
        }
    }

    public void setLabelHeight(int labelHeight) {
        if (params.height != params.dpToPx(labelHeight)) {
            params.height = params.dpToPx(labelHeight);
            invalidate();
        }
    }

    public void setLabelOrientation(int labelOrientation) {
        // Values outside 1 to 4, or equal to the current one, are ignored without a redraw.
        if (params.orientation != labelOrientation && labelOrientation <= 4 && labelOrientation
            >= 1) {
            params.orientation = labelOrientation;
            invalidate();
        }
    }

    public void setLabelStrokeColor(int labelStrokeColor) {
        if (params.strokeColor != labelStrokeColor) {
            params.strokeColor = labelStrokeColor;
            invalidate();
        }
    }

    public void setLabelText(String labelText) {
        // A null argument replaces the text and hides the label, since onDraw returns early on
        // null text.
        if (params.text == null || !params.text.equals(labelText)) {
            params.text = labelText;
            invalidate();
        }
    }

    public void setLabelTextColor(int labelTextColor) {
        if (params.textColor != labelTextColor) {
            params.textColor = labelTextColor;
            invalidate();
        }
    }

    public void setLabelTextSize(int labelTextSize) {
        // Takes dp like distance and height.
        if (params.textSize != params.dpToPx(labelTextSize)) {
            params.textSize = params.dpToPx(labelTextSize);
            invalidate();
        }
    }

    /**
     * The value goes to Typeface.defaultFromStyle on the next draw, so it takes Typeface style
     * constants.
     */
    public void setLabelTextStyle(int labelTextStyle) {
        if (params.textStyle != labelTextStyle) {
            params.textStyle = labelTextStyle;
            invalidate();
        }
    }

}
