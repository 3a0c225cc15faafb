package com.google.android.material.navigation;

import android.view.MenuItem;

/** Shrunk NavigationBarView.OnItemSelectedListener: [f] decides whether the item is selected. */
public interface h_2 extends NavigationBarView.OnItemSelectedListener {
    boolean f(MenuItem item);

    @Override
    default boolean onNavigationItemSelected(MenuItem item) {
        return f(item);
    }
}
