// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** An ad session partner: name, version and kind. */
public class cc_2 {
    public final String name;
    public final String version;
    public final int kind;

    public cc_2(String name, String version, int kind) {
        this.name = name;
        this.version = version;
        this.kind = kind;
    }
}
