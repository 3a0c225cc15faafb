/*
 * A coordinator behavior that makes a header taller by the status bar height when the theme asks
 * for a translucent status bar, so the header reaches under that bar. The constructor reads the
 * theme flag once. onMeasureChild measures the child twice: first with unconstrained height, then
 * at exactly its own height plus the bar.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import behavior.CoordinatorBehavior;
import statusbar.StatusBarCompat;

/**
 * 头部在透明状态栏下沉浸式全屏。
 */
public class HeaderFitStatusBarBehavior<V extends ViewGroup> extends CoordinatorBehavior {

  /**
   * Stays 0 if the flag is off or the no-argument constructor is used. In that case onMeasureChild
   * returns false and the coordinator measures the child normally.
   */
  public int statusBarHeight;

  public HeaderFitStatusBarBehavior() {
  }

  public HeaderFitStatusBarBehavior(Context context, AttributeSet attrs) {
    final TypedArray ta =
        context.obtainStyledAttributes(new int[] { android.R.attr.windowTranslucentStatus });
    if (ta.getBoolean(0, false)) {
      statusBarHeight = StatusBarCompat.getStatusBarHeight();
    }
    ta.recycle();
  }

  @Override
  public boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View child, int parentWidthMeasureSpec,
      int widthUsed, int parentHeightMeasureSpec) {

    if (statusBarHeight == 0) {
      return false;
    }

    final int mode = View.MeasureSpec.UNSPECIFIED;
    final int size = View.MeasureSpec.getSize(parentHeightMeasureSpec);
    child.measure(parentWidthMeasureSpec, View.MeasureSpec.makeMeasureSpec(size, mode));
    // For example, a natural height of 150 and a bar of 24 give an exact height of 174.
    child.measure(parentWidthMeasureSpec,
        View.MeasureSpec.makeMeasureSpec(statusBarHeight + child.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
    return true;
  }
}
