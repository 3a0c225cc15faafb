package com.evbetor.app.ui;

import android.view.MenuItem;

public final class MainNavigationListener
    implements com.google.android.material.navigation.i_2,
    com.google.android.material.navigation.h_2 {
  public final MainActivity activity;

  public MainNavigationListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * The body is empty, so this callback ignores the item.
   */
  @Override public void a(MenuItem item) {
  }

  /**
   * Returns the activity's own decision unchanged.
   */
  @Override public boolean f(MenuItem item) {
    return activity.onNavigationItemSelected(item);
  }
}
