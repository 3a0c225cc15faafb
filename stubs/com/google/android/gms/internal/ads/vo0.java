// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** The output-prefix variants of HMAC parameters: e none. */
public final class vo0 {
    public static final vo0 e = new vo0("NO_PREFIX");
    private final String name;

    private vo0(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
