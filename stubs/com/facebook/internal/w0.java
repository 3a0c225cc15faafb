// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook.internal;

/** A web dialog's completion listener. */
public interface w0 {
    void b(android.os.Bundle values, com.facebook.FacebookException error);
}
