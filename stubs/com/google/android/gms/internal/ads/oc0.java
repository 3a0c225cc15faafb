// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** Extracts an SDK error code from an error message. */
public class oc0 {
    public String a(String message) {
        return null;
    }
}
