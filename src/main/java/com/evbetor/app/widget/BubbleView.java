/*
 * A vertical bubble made from an inflated text-and-image layout plus a small triangle pointer.
 * Styled attributes decide whether the pointer sits above or below the content, whether it hugs
 * the start or end edge, its margin from that edge, the text, and whether the image shows. The
 * triangle's colour and direction come from the theme, and setImg and setText update the image and
 * text after construction.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.facebook.internal.u0;
import com.mirotro.academy.R;

import res.StyleableResources;

public class BubbleView
extends LinearLayoutCompat {
    public static final int DEFAULT_ID = 0;
    public final DIRECTION direction;
    public boolean hasImage;
    public int imageResource;
    public final MARGIN_DIRECTION marginDirection;
    public final int margin;
    public String text = "";
    public final TriangleView triangle;

    public BubbleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View.inflate(context, R.layout.bubble_view, this);
        // Indices into StyleableResources.BubbleView: 0 is the pointer side, 1 the margin, 2 the
        // margin side, 4 the image flag and 5 the text; the array is recycled once all are read.
        TypedArray array = context.obtainStyledAttributes(attributeSet, StyleableResources.BubbleView, 0, 0);
        MARGIN_DIRECTION left = MARGIN_DIRECTION.LEFT;
        this.marginDirection = MARGIN_DIRECTION.getType(array.getInt(2, left.value));
        this.direction = DIRECTION.getType(array.getInt(0, DIRECTION.TOP.value));
        this.margin = array.getDimensionPixelOffset(1, 0);
        // This is null when the attribute is absent, and the TextView then shows empty text.
        this.text = array.getString(5);
        this.hasImage = array.getBoolean(4, false);
        array.recycle();
        this.setOrientation(LinearLayoutCompat.VERTICAL);
        Context viewContext = this.getContext();
        TriangleView triangleView = new TriangleView(viewContext, null, 0);
        triangleView.paint = new Paint();
        triangleView.paint.setAntiAlias(true);
        triangleView.paint.setStyle(Paint.Style.FILL);
        triangleView.path = new Path();
        triangleView.direction = 0;
        // No attribute set is passed, so only the theme supplies the colour (index 0, colorAccent
        // by default) and the direction (index 1).
        TypedArray triangleArray = viewContext.getTheme().obtainStyledAttributes(null, StyleableResources.TriangleView, 0, 0);
        int color = triangleArray.getColor(0, ContextCompat.getColor(triangleView.getContext(), R.color.colorAccent));
        triangleView.direction = triangleArray.getInt(1, triangleView.direction);
        triangleArray.recycle();
        triangleView.paint.setColor(color);
        this.triangle = triangleView;
        // A bottom pointer gets direction 1 and is added after the content; otherwise it gets
        // direction 0 and is inserted first, above the content.
        if (this.direction == DIRECTION.BOTTOM) {
            this.triangle.direction = 1;
            this.triangle.invalidate();
            this.addView(this.triangle);
        } else {
            this.triangle.direction = 0;
            this.triangle.invalidate();
            this.addView(this.triangle, 0);
        }
        // The cast holds because addView gave the triangle this layout's own LayoutParams type;
        // the pointer is sized 11 dp wide by 9 dp tall.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams)this.triangle.getLayoutParams();
        layoutParams.height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9.0f, this.getResources().getDisplayMetrics());
        layoutParams.width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11.0f, this.getResources().getDisplayMetrics());
        if (this.marginDirection == left) {
            layoutParams.setMarginStart(this.margin);
            this.setGravity(Gravity.START);
        } else {
            layoutParams.setMarginEnd(this.margin);
            this.setGravity(Gravity.END);
        }
        this.triangle.setLayoutParams(layoutParams);
        ((TextView)this.findViewById(R.id.bubble_text)).setText(this.text);
        this.setOnClickListener(new u0(this, 25));
        AppCompatImageView imageView = (AppCompatImageView)this.findViewById(R.id.bubble_img);
        // The image shows only when the hasImage attribute is true; setImg can show it later, but
        // nothing here hides it again.
        imageView.setVisibility(this.hasImage ? View.VISIBLE : View.GONE);
    }

    public void setImg(int imageResource) {
        this.imageResource = imageResource;
        this.hasImage = true;
        AppCompatImageView appCompatImageView = (AppCompatImageView)this.findViewById(R.id.bubble_img);
        appCompatImageView.setVisibility(View.VISIBLE);
        appCompatImageView.setImageResource(this.imageResource);
    }

    public void setText(String text) {
        this.text = text;
        ((TextView)this.findViewById(R.id.bubble_text)).setText(this.text);
    }

    public static enum MARGIN_DIRECTION {
        LEFT(1),
        RIGHT(2);

        int value;

        private MARGIN_DIRECTION(int value) {
            this.value = value;
        }

        public static MARGIN_DIRECTION getType(int type) {
            MARGIN_DIRECTION marginDirection = LEFT;
            // Any value other than RIGHT's 2 falls back to LEFT, e.g. 2 gives RIGHT while 1 or 7
            // give LEFT.
            if (type != marginDirection.value && type == (marginDirection = RIGHT).value) {
                return marginDirection;
            }
            return LEFT;
        }
    }

    public static enum DIRECTION {
        TOP(3),
        BOTTOM(4);

        int value;

        private DIRECTION(int value) {
            this.value = value;
        }

        public static DIRECTION getType(int type) {
            DIRECTION direction = TOP;
            // As with the margin side, only 4 gives BOTTOM and every other value gives TOP.
            if (type != direction.value && type == (direction = BOTTOM).value) {
                return direction;
            }
            return TOP;
        }
    }
}
