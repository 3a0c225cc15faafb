// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook;

/** A token refresher's grant types: c() the Instagram one, f() the Facebook one. */
public interface f {
    String c();

    String f();
}
