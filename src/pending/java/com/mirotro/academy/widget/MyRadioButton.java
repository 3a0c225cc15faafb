/*
 * Radio button that forces every compound drawable to one width and height, 25 dp unless set
 * through attributes, and that unchecks itself and clears its RadioGroup when toggled while
 * already checked.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.mirotro.academy.R;
import com.mirotro.academy.util.DensityUtil;

public class MyRadioButton extends AppCompatRadioButton {

    private float drawableWidth;
    private float drawableHeight;

    public MyRadioButton(Context context) {
        super(context);
        // Without attributes, both sizes fall back to 25 dp.
        drawableWidth = DensityUtil.dpToPx(25);
        drawableHeight = DensityUtil.dpToPx(25);
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButton);
        // Index 1 of R.styleable.MyRadioButton gives the width and index 0 the height, each
        // defaulting to 25 dp.
        drawableWidth = array.getDimension(1, DensityUtil.dpToPx(25));
        drawableHeight = array.getDimension(0, DensityUtil.dpToPx(25));
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The array order is left, top, right, bottom; setCompoundDrawables uses the bounds
        // already set on each drawable, and each call passes all four so none is dropped.
        Drawable left = getCompoundDrawables()[0];
        Drawable top = getCompoundDrawables()[1];
        Drawable right = getCompoundDrawables()[2];
        Drawable bottom = getCompoundDrawables()[3];
        if (left != null) {
            left.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
            setCompoundDrawables(left, top, right, bottom);
        }
        if (right != null) {
            right.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
            setCompoundDrawables(left, top, right, bottom);
        }
        if (top != null) {
            top.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
            setCompoundDrawables(left, top, right, bottom);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, (int) drawableWidth, (int) drawableHeight);
            setCompoundDrawables(left, top, right, bottom);
        }
    }

    @Override
    public void toggle() {
        // Unlike a plain radio button, tapping a checked button unchecks it, and clearCheck then
        // also resets the group's checked id; the cast requires the parent to be a RadioGroup.
        setChecked(!isChecked());
        if (!isChecked()){
            ((RadioGroup)getParent()).clearCheck();
        }
    }
}
