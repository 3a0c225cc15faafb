/*
 * Adds the bottom system-window inset to its own bottom padding once, so its content sits above
 * whatever occupies the bottom inset; insetsApplied keeps repeated inset dispatches from stacking
 * the padding, and the insets are still passed on to the superclass.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

public class NavigationLayout extends LinearLayout {

    private boolean insetsApplied = false;

    public NavigationLayout(Context context) {
        this(context, null);
}

    public NavigationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
}

    public NavigationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
}

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Example: bottom padding 8 and an inset of 48 gives 56; a later dispatch with a different
        // inset leaves it at 56, and on releases before KITKAT_WATCH the padding is untouched.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT_WATCH && !insetsApplied) {
            insetsApplied = !insetsApplied;
            int heightOffset = insets.getSystemWindowInsetBottom();
            setPadding(getPaddingLeft(),getPaddingTop(),getPaddingRight(),
                    getPaddingBottom()+heightOffset);
        }
        return super.onApplyWindowInsets(insets);
}
}
