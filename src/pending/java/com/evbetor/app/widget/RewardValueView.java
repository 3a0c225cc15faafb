/*
 * Draws a value text with a unit text centred below it, using separate sizes and one shared colour
 * and spacing read from styled attributes. onMeasure and onDraw share one Paint, so each sets the
 * text size before it measures. setValue replaces both texts and asks for a new layout and a
 * redraw.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import common.app.core.Styleable;
import common.support.outline.helper.NullChecks;

public class RewardValueView extends View {

    public Paint mPaint;

    public CharSequence mValueText;
    public CharSequence mUnitText;

    public int mValueTextSize;
    public int mUnitTextSize;

    public int mTextColor;

    public int mSpacing;

    public RewardValueView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Falls back to 16 px for both text sizes, opaque black for the colour and 0 for the
        // spacing.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.RewardValueView);

        mValueText = a.getText(4);
        mUnitText = a.getText(5);
        mValueTextSize = a.getDimensionPixelSize(3, 16);
        mUnitTextSize = a.getDimensionPixelSize(6, 16);
        mTextColor = a.getColor(0, 0xFF000000);
        mSpacing = a.getDimensionPixelSize(2, 0);

        // Must follow the last attribute read, since the TypedArray goes back to a shared pool.
        a.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mTextColor);
    }

    public void setValue(String text, int value) {
        mUnitText = text;
        // The new texts may be wider or taller, so the view is measured again before it redraws.
        mValueText = NullChecks.toText("", value);
        requestLayout();
        postInvalidate();
    }

    public float getTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Top to bottom of the font metrics covers the tallest glyphs, so it is at least ascent
        // plus descent.
        return fontMetrics.bottom - fontMetrics.top;
    }

    public float measureTextWidth(Paint paint, CharSequence text) {
        // A null text counts as width 0, so measuring works before any text is set.
        if (text == null) {
            return 0;
        }
        return paint.measureText(text, 0, text.length());
    }

    @Override
    public void onDraw(Canvas canvas) {
        mPaint.setColor(mTextColor);
        mPaint.setTextSize(mValueTextSize);
        if (mValueText != null) {
            float width = measureTextWidth(mPaint, mValueText);
            // Centred horizontally: a measured width of 200 and a text width of 80 give x = 60;
            // the baseline sits one ascent below the top padding.
            int x = (int)((getMeasuredWidth() - width) / 2);
            int y = (int)(getPaddingTop() + (-mPaint.ascent()));

            canvas.drawText(mValueText, 0, mValueText.length(), x, y, mPaint);

            float lineTop = getPaddingTop() + mSpacing;
            // The paint still has the value size here, so the unit line starts one value-line
            // height below top padding plus spacing; with a padding of 10, a spacing of 4 and a
            // height of 40, that is 54.
            int bottom = (int)(lineTop + getTextHeight(mPaint));
            mPaint.setTextSize(mUnitTextSize);
            float widthUnit = measureTextWidth(mPaint, mUnitText);
            int x2 = (int)((getMeasuredWidth() - widthUnit) / 2);
            int y2 = (int)(bottom - mPaint.ascent());

            canvas.drawText(mUnitText, 0, mUnitText.length(), x2, y2, mPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingLeft = getPaddingLeft();
        int paddingBottom = getPaddingBottom();

        mPaint.setTextSize(mValueTextSize);
        float heightValue = getTextHeight(mPaint);
        float widthValue = measureTextWidth(mPaint, mValueText);

        mPaint.setTextSize(mUnitTextSize);
        float heightUnit = getTextHeight(mPaint);
        float widthUnit = measureTextWidth(mPaint, mUnitText);

        // Example: line widths of 120 and 60 with 8 px of padding on each side give 136;
        // resolveSize lets the parent's limits win.
        int textWidth = (int)(Math.max(widthValue, widthUnit) + (paddingLeft + paddingRight));
        int textHeight = (int)(paddingTop + paddingBottom + heightValue + heightUnit + mSpacing);

        setMeasuredDimension(resolveSize(textWidth, widthMeasureSpec),
                resolveSize(textHeight, heightMeasureSpec));
    }
}
