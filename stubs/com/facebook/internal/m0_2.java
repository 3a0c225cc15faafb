// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: its
// Validate (shrunk name m0_2), d = sdkInitialized(context); the stand-in has nothing to check.
package com.facebook.internal;

import android.content.Context;

public final class m0_2 {
    private m0_2() {
    }

    public static void d(Context context) {
    }
}
