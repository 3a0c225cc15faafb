// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** A built AES-CTR-HMAC AEAD key. */
public class em0 {
    public final int a;

    public em0(int a) {
        this.a = a;
    }
}
