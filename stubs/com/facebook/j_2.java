// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** The access token manager: [g] the shared instance. */
public class j_2 {
    public static j_2 g;
    public final LocalBroadcastManager broadcastManager;
    public final b_2 cache;

    public j_2(LocalBroadcastManager broadcastManager, b_2 cache) {
        this.broadcastManager = broadcastManager;
        this.cache = cache;
    }
}
