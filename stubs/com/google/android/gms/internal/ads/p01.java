// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** Hears the ads video player's DRM session events. */
public interface p01 {
}
