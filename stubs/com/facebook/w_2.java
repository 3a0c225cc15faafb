// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook;

/** A Graph request's callback: a(response). */
public interface w_2 {
    void a(d0_2 response);
}
