/*
 * A pull-to-refresh layout with an accent-colored spinner. It can decide whether a pull may start
 * by asking a chosen descendant instead of its direct child.
 */
package com.evbetor.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mirotro.academy.R;

public class ScrollChildSwipeRefreshLayout extends SwipeRefreshLayout {

  public View scrollUpChild;

  public ScrollChildSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setColorSchemeResources(R.color.colorAccent);
  }

  public void setScollUpChild(View view) {
    scrollUpChild = view;
  }

  @Override public boolean canChildScrollUp() {

    // The value -1 asks whether the view can still scroll toward its top. Refresh is allowed only
    // once it cannot. Without a view set, the default check applies.
    if (scrollUpChild != null) {
      return ViewCompat.canScrollVertically(scrollUpChild, -1);
    }

    return super.canChildScrollUp();
  }
}
