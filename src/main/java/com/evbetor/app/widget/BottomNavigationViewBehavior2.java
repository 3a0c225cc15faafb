/*
 * A CoordinatorBehavior in which every one of its six overrides throws ClassCastException, so no
 * call reaches the child view. The context-and-attributes constructor looks up the
 * ViewConfiguration for the context, and the no-argument constructor does nothing.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

import behavior.CoordinatorBehavior;

public class BottomNavigationViewBehavior2
        extends CoordinatorBehavior {
    public BottomNavigationViewBehavior2() {
    }

    public BottomNavigationViewBehavior2(Context context, AttributeSet attributeSet) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        configuration.getScaledTouchSlop();
    }

    /**
     * Each override here throws at once, whatever view, layout or insets it is given.
     */
    @Override
    public void resetChild(View view) {
        throw new ClassCastException();
    }

    @Override
    public boolean acceptsChild(View view) {
        throw new ClassCastException();
    }

    @Override
    public WindowInsetsCompat adjustChild(View view, WindowInsetsCompat value) {
        throw new ClassCastException();
    }

    @Override
    public boolean layoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        throw new ClassCastException();
    }

    @Override
    public void scrollChild(CoordinatorLayout coordinatorLayout, View view, int i, int j) {
        throw new ClassCastException();
    }

    @Override
    public boolean checkChild(int i, View view) {
        throw new ClassCastException();
    }
}
