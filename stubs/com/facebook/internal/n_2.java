// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: the share
// dialog's modes (shrunk n_2); d is the automatic mode.
package com.facebook.internal;

public final class n_2 {
    public static final n_2 d = new n_2();

    private n_2() {
    }
}
