// Stand-in for the Facebook SDK (com.facebook.android:facebook-android-sdk), not rebuilt here: no Facebook sign-in, sharing or events.
package com.facebook.internal;

import java.util.UUID;

/** A dialog call: [a] its id. */
public class a_2 {
    private final UUID callId = UUID.randomUUID();

    public UUID a() {
        return callId;
    }
}
