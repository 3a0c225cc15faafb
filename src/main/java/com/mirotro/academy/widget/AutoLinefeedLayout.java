/*
 * Lays children out left to right in rows, starting a new row whenever the next child's measured
 * width exceeds what is left of the padded width. onMeasure measures every child and, when the
 * height is not fixed exactly, runs the row-wrapping pass in measureContent to total the row
 * heights. onLayout repeats the same pass in layoutChildren to place each child, so a change to
 * the wrapping rule belongs in both passes or measured height and placement will disagree.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AutoLinefeedLayout extends ViewGroup {
  public AutoLinefeedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public AutoLinefeedLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AutoLinefeedLayout(Context context) {
    this(context, null);
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
      layoutChildren();
  }

  private void layoutChildren() {
    final int count = getChildCount();

    // Width a row may use after padding; spaceWidth tracks what remains on the current row.
    int maxWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    int left = getPaddingLeft();
    int top = getPaddingTop();
    int spaceWidth = maxWidth;
    int lineHeight = 0;

    for(int i = 0; i < count; i++) {
      View child = getChildAt(i);
      // GONE children take no space and do not affect wrapping.
      if (child == null || child.getVisibility() == GONE) {
        continue;
      }

      final int childWidth = child.getMeasuredWidth();
      final int childHeight = child.getMeasuredHeight();

      // Example: with 300 px free and children of 120, 120 and 100 px, the third finds 60 left and
      // starts a new row lineHeight below the previous one. A child wider than the whole row is
      // still placed at a row start and runs past the right padding.
      if (spaceWidth < childWidth) {
        top += lineHeight;
        left = getPaddingLeft();
        spaceWidth = maxWidth;
        lineHeight = 0;
      }

      layoutChild(child, left, top, childWidth, childHeight);
      left += childWidth;
      spaceWidth -= childWidth;
      // Row height is the tallest child in it; shorter children sit at the row's top.
      lineHeight = Math.max(lineHeight, childHeight);
    }
  }

  private void layoutChild(View child, int left, int top, int childWidth, int childHeight) {
    child.layout(left, top, left + childWidth, top + childHeight);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    final int count = getChildCount();

    for(int i = 0; i < count; i++) {
      final View child = getChildAt(i);
      // measureChild takes this layout's padding off the parent specs; the sizes it yields are
      // used unchanged by both wrapping passes.
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
    }

    // An exact height is kept as given; otherwise the wrapped content height is forced as EXACTLY
    // so super.onMeasure reports that value.
    if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
      final int width = MeasureSpec.getSize(widthMeasureSpec);
      final int adjustHeight = measureContent(width);
      heightMeasureSpec = MeasureSpec.makeMeasureSpec(adjustHeight, MeasureSpec.EXACTLY);
    }

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  private int measureContent(int width) {
    int maxWidth = width - getPaddingLeft() - getPaddingRight();
    int spaceWidth = maxWidth;
    // Starts from the vertical padding; each finished row adds its height, and the last row is
    // added after the loop.
    int adjustHeight = getPaddingTop() + getPaddingBottom();
    int lineHeight = 0;

    for(int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child == null || child.getVisibility() == GONE) {
        continue;
      }
      final int childWidth = child.getMeasuredWidth();
      final int childHeight = child.getMeasuredHeight();

      if (spaceWidth < childWidth) {
        adjustHeight += lineHeight;
        spaceWidth = maxWidth;
        lineHeight = 0;
      }

      spaceWidth -= childWidth;
      lineHeight = Math.max(childHeight, lineHeight);
    }

    adjustHeight += lineHeight;
    return adjustHeight;
  }
}
