// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** A native ad response parser: p() releases it. */
public class ug_2 {
    public void p() {
    }
}
