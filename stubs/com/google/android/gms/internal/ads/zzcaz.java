// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** The ads SDK version info: [a] its version name. */
public class zzcaz {
    public String a = "";

    public static zzcaz b() {
        return new zzcaz();
    }
}
