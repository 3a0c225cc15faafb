/*
 * Routes navigation bar selections to MainActivity.onNavigationItemSelected and returns its
 * boolean, which decides whether the item shows as selected; reselecting the current item does
 * nothing.
 */
package com.evbetor.app.ui;

import android.view.MenuItem;

public final class MainNavigationListener
    implements com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener,
    com.google.android.material.navigation.NavigationBarView.OnItemReselectedListener {
  public final MainActivity activity;

  public MainNavigationListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onNavigationItemReselected(MenuItem item) {
  }

  @Override public boolean onNavigationItemSelected(MenuItem item) {
    return activity.onNavigationItemSelected(item);
  }
}
