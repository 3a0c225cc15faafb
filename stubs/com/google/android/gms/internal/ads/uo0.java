// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** The hash types of HMAC parameters: b SHA1, c SHA224, d SHA256, e SHA384, f SHA512. */
public final class uo0 {
    public static final uo0 b = new uo0("SHA1");
    public static final uo0 c = new uo0("SHA224");
    public static final uo0 d = new uo0("SHA256");
    public static final uo0 e = new uo0("SHA384");
    public static final uo0 f = new uo0("SHA512");
    private final String name;

    private uo0(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
