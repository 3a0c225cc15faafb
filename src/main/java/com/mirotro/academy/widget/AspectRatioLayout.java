/*
 * Sizes a FrameLayout and its visible children from a width-to-height ratio. The ratio comes
 * either from the first attribute of the AspectRatioLayout styleable, written as two integers such
 * as "16,9", or from setAspectRatio. Until both parts are positive, measuring falls back to
 * FrameLayout's own behaviour. When the parent fixes one side exactly, the other side is derived
 * from it, and each child is then measured against that box.
 */
package com.mirotro.academy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mirotro.academy.R;

/**
 * 一个限制子空间长宽比的容器控件类。
 */
public class AspectRatioLayout extends FrameLayout {

  private float ratioWidth; // 长宽比 - 长
  private float ratioHeight; // 长宽比 - 宽

  public AspectRatioLayout(@NonNull Context context) {
    super(context);
  }

  public AspectRatioLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  public AspectRatioLayout(@NonNull Context context, @Nullable AttributeSet attrs,
      @AttrRes int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(attrs);
  }

  private void readAttributes(AttributeSet attrs) {
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AspectRatioLayout);
    // Index 0 is the first attribute of the styleable; a value that is not two comma-separated
    // digit runs, such as "4:3" or "1.5,1", leaves both ratio parts at 0.
    String regex = typedArray.getString(0);
    if (regex != null && regex.matches("\\d+,\\d+")) {
      String[] ratios = regex.split(",");
      ratioWidth = Float.parseFloat(ratios[0]);
      ratioHeight = Float.parseFloat(ratios[1]);
    }
    typedArray.recycle();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Covers the single-argument constructor and any unparsable attribute, where both parts stay
    // 0.
    if (ratioWidth <= 0 || ratioHeight <= 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }
    // 根据父控件建议的控件大小信息及长宽比确定控件大小信息，向父控件申请。
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int myWidth, myHeight;
    if (widthMode == MeasureSpec.EXACTLY) {
      myWidth = widthSize;
      // Example: width EXACTLY 1080 with ratio 16,9 gives height (9/16)*1080 = 607.5, truncated to
      // 607.
      myHeight = (int) ((ratioHeight / ratioWidth) * myWidth);
    } else if (heightMode == MeasureSpec.EXACTLY) {
      myHeight = heightSize;
      myWidth = (int) ((ratioWidth / ratioHeight) * myHeight);
    } else {
      // When neither side is exact, the layout reports 0 by 0 and its children are measured
      // against 0 too.
      myHeight = 0;
      myWidth = 0;
    }

    // 对每个子 View 进行 measure 操作，确定下来这些子 View 的 MeasureSpec 信息，
    // 如果有需要就对子 View 的大小进行调整。
    for (int index = 0; index < getChildCount(); index++) {
      View child = getChildAt(index);
      if (child.getVisibility() != View.GONE) {
        int childWidthMode = MeasureSpec.EXACTLY;
        int childWidthSize = myWidth;
        int childHeightMode = MeasureSpec.EXACTLY;
        int childHeightSize = myHeight;
        // Each child gets an exact spec of the computed box, which measureChildWithMargins narrows
        // by this layout's padding and the child's margins before combining it with the child's
        // own layout size.
        measureChildWithMargins(
            child,
            MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode),
            0,
            MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode),
            0);
      }
    }

    // 计算真实的空间大小
    setMeasuredDimension(myWidth, myHeight);
  }

  public float getAspectRatio() {
    // Width over height; before any ratio is set both parts are 0, so the float division gives
    // NaN.
    return ratioWidth / ratioHeight;
  }

  public void setAspectRatio(float ratioWidth, float ratioHeight) {
    this.ratioWidth = ratioWidth;
    this.ratioHeight = ratioHeight;
    // requestLayout makes onMeasure run again with the new ratio.
    requestLayout();
  }
}
