// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** Immutable bytes: [a] the bytes; a(bytes) copies them. */
public final class es0 {
    public final byte[] a;

    private es0(byte[] a) {
        this.a = a;
    }

    public static es0 a(byte[] bytes) {
        return new es0(bytes.clone());
    }
}
