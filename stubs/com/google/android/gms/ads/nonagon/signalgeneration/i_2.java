// Stand-in for a shrunk internal of Google Play services ads (play-services-ads, not served here).
package com.google.android.gms.ads.nonagon.signalgeneration;

/** The result of initializing the ads SDK core's web view. */
public class i_2 {
}
