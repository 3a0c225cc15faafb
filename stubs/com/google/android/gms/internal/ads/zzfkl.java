// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** Who owns an ad session's events (OM SDK Owner). */
public enum zzfkl {
    NATIVE, JAVASCRIPT, NONE
}
