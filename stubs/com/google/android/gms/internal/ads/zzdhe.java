// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** An ad adapter failure. */
public class zzdhe extends Exception {
    public zzdhe(String message) {
        super(message);
    }

    public zzdhe(Throwable cause) {
        super(cause);
    }
}
