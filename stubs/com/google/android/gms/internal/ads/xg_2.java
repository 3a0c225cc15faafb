// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.internal.ads;

/** A loaded native ads JavaScript engine. */
public class xg_2 extends ng {
}
