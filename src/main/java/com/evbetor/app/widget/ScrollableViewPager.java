/*
 * A ViewPager whose swiping can be switched off with setScrollable. When switched off, it neither
 * intercepts nor pages on touches.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollableViewPager extends ViewPager {

  public boolean scrollable = true;

  public ScrollableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    setHorizontalFadingEdgeEnabled(false);
  }

  @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (scrollable) {
      return super.onInterceptTouchEvent(ev);
    } else {
      // Not intercepting leaves child views free to handle their own touches.
      return false;
    }
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    if (scrollable) {
      return super.onTouchEvent(ev);
    } else {
      // Returning true consumes the event, so touches that reach the pager stop here instead of
      // passing to its parent.
      return true;
    }
  }

  public void setScrollable(boolean scrollable) {
    this.scrollable = scrollable;
  }
}
