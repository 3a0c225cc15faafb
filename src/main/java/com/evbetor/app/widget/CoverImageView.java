/*
 * An image view that draws only when it holds a visible drawable, and measures its height from its
 * measured width.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CoverImageView
extends AppCompatImageView {
    public CoverImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = this.getDrawable();
        if (drawable == null || !drawable.isVisible()) {
            return;
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = this.getMeasuredWidth();
        // E.g. a width of 300 gives 1200 and a height of 400, and a width of 100 gives 133. The
        // XOR is negative only for a negative product, where subtracting 1 turns Java's truncation
        // toward zero into rounding down.
        int scaled = width * 4;
        int height = scaled / 3;
        // Height is width * 4 / 3, rounded down
        this.setMeasuredDimension(width, (scaled ^ 3) < 0 && height * 3 != scaled ? height - 1 : height);
    }

    public void setTitle(CharSequence charSequence) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFF000000);
        textPaint.setTextSize(15.0f);
    }
}
