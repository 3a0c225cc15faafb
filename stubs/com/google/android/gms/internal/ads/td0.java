// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** Sends ad status log entries: no ads here, nothing is sent. */
public class td0 {
    public void a(sd0 entry) {
    }
}
