// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** The OM SDK state: [F] the shared one, [b] whether it is activated (never here). */
public final class p10 {
    public static final p10 F = new p10();
    public boolean b;
}
