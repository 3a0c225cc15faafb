// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook.internal;

/** Gives a share dialog's parameters, current and legacy. */
public interface m_2 {
    android.os.Bundle getParameters();

    android.os.Bundle i();
}
