// Stand-in for a shrunk Facebook SDK (not served) internal: the app-events queue; d(reason) flushes it (nothing to send here).
package com.facebook.appevents;

public final class h_2 {
    private h_2() {
    }

    public static void d(FlushReason reason) {
    }
}
