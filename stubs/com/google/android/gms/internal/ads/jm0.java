// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** The output-prefix variant of AES-CTR-HMAC AEAD parameters: c Tink, d Crunchy, e none. */
public final class jm0 {
    public static final jm0 c = new jm0("TINK");
    public static final jm0 d = new jm0("CRUNCHY");
    public static final jm0 e = new jm0("NO_PREFIX");
    private final String name;

    private jm0(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
