// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** A failed ad network request. */
public class zzamp extends Exception {
}
