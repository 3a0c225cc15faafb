/*
 * ViewPager whose swipe paging stays off until setScroll(true) is called, since scrollEnabled
 * starts out false.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    private boolean scrollEnabled;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public NoScrollViewPager(Context context) {
        super(context);
    }


    @Override

    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);

    }


    @Override

    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Returning false lets child views receive the touch events instead of the pager starting
        // a drag.
        if (scrollEnabled) {

            return super.onInterceptTouchEvent(ev);

        } else {

            return false;

        }

    }


    @Override

    public boolean onTouchEvent(MotionEvent ev) {

        // While disabled, the event is reported as consumed without reaching ViewPager, so swipes
        // never change the page; setting the page in code still works.
        if (scrollEnabled) {

            return super.onTouchEvent(ev);

        }

        return true;

    }

    /**
     * 设置是否允许滚动
     *
     * @param enabled true允许滚动，默认为false
     */

    public void setScroll(boolean enabled) {

        this.scrollEnabled = enabled;

    }

}
