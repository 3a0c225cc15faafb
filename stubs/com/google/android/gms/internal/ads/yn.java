// Stands for a shrunk Google Mobile Ads (play-services-ads, not served) internal: takes ad events; the stand-in drops them.
package com.google.android.gms.internal.ads;

public class yn {
    public void d(zzamp adEvent) {
    }
}
