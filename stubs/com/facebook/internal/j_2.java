// Stand-in for the Facebook SDK's ServerProtocol (com.facebook.android:facebook-core), not served here.
package com.facebook.internal;

public final class j_2 {
    private j_2() {
    }

    /** The host of web dialogs. */
    public static String d() {
        return "m.facebook.com";
    }
}
