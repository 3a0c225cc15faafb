package com.google.android.material.navigation;

import android.view.MenuItem;

/** Shrunk NavigationBarView.OnItemReselectedListener: [a] is called for the reselected item. */
public interface i_2 extends NavigationBarView.OnItemReselectedListener {
    void a(MenuItem item);

    @Override
    default void onNavigationItemReselected(MenuItem item) {
        a(item);
    }
}
