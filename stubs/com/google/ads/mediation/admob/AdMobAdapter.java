// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served here: no ad is ever loaded.
package com.google.ads.mediation.admob;

/** Named by the app only for its class name (the key of AdMob's extras bundle). */
public final class AdMobAdapter {
}
