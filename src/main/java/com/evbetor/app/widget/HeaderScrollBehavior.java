/*
 * Slides a header out of view when nested content scrolls up and back in when it scrolls down.
 * onLayoutChild records the header's height, and onStartNestedScroll accepts only vertical
 * scrolls. onNestedPreScroll then animates translationY to 0 or to minus that height. scrollState
 * remembers the last direction, so an animation starts only when the direction changes.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import behavior.CoordinatorBehavior;

public class HeaderScrollBehavior<V extends View> extends CoordinatorBehavior {

  private static final int SCROLL_STATE_SCROLL_DOWN = 1;
  private static final int SCROLL_STATE_SCROLL_UP = 2;
  private static final int SCROLL_STATE_IDLE = 3;

  /**
   * Starts at 0, which matches no constant, so the first nonzero dy always starts an animation.
   */
  public int scrollState;
  /**
   * Refreshed on every layout. Before the first layout it is 0, so hiding would move the header by
   * 0.
   */
  public int childHeight;

  public HeaderScrollBehavior() {
  }

  public HeaderScrollBehavior(Context context, AttributeSet attrs) {
  }

  @Override
  public boolean isScrollable(View child) {
    return false;
  }

  @Override
  public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
    return false;
  }

  @Override public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
    childHeight = child.getHeight();
    return false;
  }

  @Override
  public boolean onStartNestedScroll(int nestedScrollAxes, View child) {
    // An exact comparison, so a value that also carries the horizontal flag is refused.
    return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, int dx, int dy) {
    int type;
    // Direction comes from dy: positive hides the header, negative shows it, zero changes nothing.
    if (dy > 0) type = SCROLL_STATE_SCROLL_UP;
    else if (dy < 0) type = SCROLL_STATE_SCROLL_DOWN;
    else type = SCROLL_STATE_IDLE;

    // For example, dy values of 5, 8 and 12 in a row start one hide animation, and the later two
    // are skipped. A dy of 0 leaves scrollState as it is.
    if (type != SCROLL_STATE_IDLE && type != scrollState) {
      switch (type) {
        case SCROLL_STATE_SCROLL_DOWN:
          scrollState = SCROLL_STATE_SCROLL_DOWN;
          child.clearAnimation();
          child.animate().translationY(0).setDuration(300);
          break;
        case SCROLL_STATE_SCROLL_UP:
          scrollState = SCROLL_STATE_SCROLL_UP;
          child.clearAnimation();
          child.animate().translationY(-childHeight).setDuration(300);
          break;
      }
    }
  }

  @Override
  public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {

  }
}
