// Stands for uCrop (not usable: old support appcompat): AspectRatioTextView, a label for one
// crop ratio; asked again while selected it answers the flipped ratio (portrait/landscape).
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AspectRatioTextView extends TextView {
    private float aspectRatioX = 1f;
    private float aspectRatioY = 1f;

    public AspectRatioTextView(Context context) {
        this(context, null);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float x, float y) {
        aspectRatioX = x;
        aspectRatioY = y;
        setText(Math.round(x) + ":" + Math.round(y));
    }

    public float getAspectRatio(boolean toggleRatio) {
        if (toggleRatio) {
            float x = aspectRatioX;
            aspectRatioX = aspectRatioY;
            aspectRatioY = x;
            setText(Math.round(aspectRatioX) + ":" + Math.round(aspectRatioY));
        }
        return aspectRatioX / aspectRatioY;
    }
}
