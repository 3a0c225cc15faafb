// Stand-in for the Facebook SDK's shrunk user-settings class (com.facebook.android:facebook-android-sdk), not rebuilt here.
package com.facebook;

public final class g0_2 {
    private g0_2() {
    }

    /** Whether automatic app-event logging is on: always off, the SDK is not present. */
    public static boolean c() {
        return false;
    }
}
