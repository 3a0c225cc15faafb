package com.bumptech.glide;

import android.view.View;

/**
 * The view lookup of a few *Binding classes (merged into this package by the shrinker; not
 * Glide).
 */
public final class AppGlobals {
  private AppGlobals() {
  }

  /** The child view with the given id under rootView, or null. */
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(int id, View rootView) {
    return (T) c_2.f(id, rootView);
  }
}
