package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The decorative side pieces of the recharge-success dialog; callers only show or hide them. */
public class TailorView extends View {
    public TailorView(Context context) {
        super(context);
    }

    public TailorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
