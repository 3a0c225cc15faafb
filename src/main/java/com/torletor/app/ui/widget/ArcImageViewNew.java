/*
 * Image view that paints a filled white shape over its bottom edge, so the picture appears to end
 * in a downward arc. onSizeChanged stores the size and sets up the paint, and onDraw builds the
 * path from those values after the image itself is drawn.
 */
package com.torletor.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 弧形的图片
 */

public class ArcImageViewNew extends AppCompatImageView {

    public Float height;
    public Float width;
    public Float curveDepth;//弧形深度


    public Paint paint;
    public Path path;


    public ArcImageViewNew(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        width = 0f;
        height = 0f;
        curveDepth = 0f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画弧形
        path.reset();
        // With height 800 and curveDepth 0, the curve runs from y 650 at both sides down to 725 at
        // the centre. Everything below it down to 800 is filled white.
        path.moveTo(0, height * 6.5f / (float) 8);
        path.quadTo(width / 2f, height + curveDepth, width, height * 6.5f / (float) 8);
        path.lineTo(width, height + curveDepth);
        path.lineTo(0, height + curveDepth);
        canvas.drawPath(path, paint);//画弧图

    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = (float) w;
        height = (float) h;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

}
