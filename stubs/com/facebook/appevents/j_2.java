// Stand-in for the Facebook SDK's shrunk app-events logger implementation (com.facebook.android:facebook-android-sdk), not rebuilt here.
package com.facebook.appevents;

import android.os.Bundle;

/** Events are dropped. */
public class j_2 {
    /** The SDK's shared logger state; nothing is held here. */
    public static final Object c = new Object();

    /** Logs an event with its parameters: dropped. */
    public void g(Bundle parameters, String eventName) {
    }
}
