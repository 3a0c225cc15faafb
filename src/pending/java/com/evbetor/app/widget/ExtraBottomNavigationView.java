/*
 * A bottom navigation bar whose bottom padding follows a stored window bottom inset.
 * setWindowBottomInset stores the value and asks for a new layout pass. Each onMeasure then copies
 * the inset into the bottom padding, keeping the other three sides, before the superclass
 * measures. onApplyWindowInsets only returns the superclass result, so the inset has to be pushed
 * in through the setter.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import ed.AppLogger;

public class ExtraBottomNavigationView extends BottomNavigationView {
    public int windowBottomInset;

    public ExtraBottomNavigationView(Context context) {
        this(context, null);
    }

    public ExtraBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        WindowInsets windowInsets = super.onApplyWindowInsets(insets);
        return windowInsets;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The padding is set here rather than in the setter so that it is reapplied on every
        // measure pass.
        final int bottomPadding = windowBottomInset;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomPadding);
        // Logging is skipped in the layout editor preview, where the app logger may not be usable.
        if (!isInEditMode()) {
            AppLogger.logger.log(3, null, "bottom view inset:%s", new Object[]{0});
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setWindowBottomInset(int inset) {
        this.windowBottomInset = inset;
        // requestLayout is what makes onMeasure run again and pick up the new padding. invalidate
        // redraws the view at its new size.
        requestLayout();
        invalidate();
    }
}
