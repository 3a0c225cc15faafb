// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** A click-link handler: [a] handles one link. */
public interface pn {
    boolean a(String link);
}
