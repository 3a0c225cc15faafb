// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** Hears a failed ad network request. */
public interface w4_2 {
    void a(zzamp error);
}
