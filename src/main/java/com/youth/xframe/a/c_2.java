package com.youth.xframe.a;

import android.content.res.Resources;

/** The old screens' size helper (XFrame's XDensityUtils as the app used it). */
public final class c_2 {
  private c_2() {
  }

  /** dp in pixels, rounded. */
  public static int a(float dp) {
    return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
  }
}
