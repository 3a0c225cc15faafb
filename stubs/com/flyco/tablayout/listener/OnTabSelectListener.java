// Stands for FlycoTabLayout (not served): OnTabSelectListener. a / b are the shrunk
// onTabSelect / onTabReselect most callers implement; a caller may implement the readable
// names instead, which the defaults of a / b then call.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A different tab was tapped. */
    default void a(int position) {
        onTabSelect(position);
    }

    /** The current tab was tapped again. */
    default void b(int position) {
        onTabReselect(position);
    }

    default void onTabSelect(int position) {
    }

    default void onTabReselect(int position) {
    }
}
