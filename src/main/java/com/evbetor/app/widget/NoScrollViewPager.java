package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager whose swiping is off until setScroll(true), under the new app's widget package: the
 * same view as com.mirotro.academy.widget.NoScrollViewPager.
 */
public class NoScrollViewPager extends com.mirotro.academy.widget.NoScrollViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }
}
