// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), not served here: no ad is ever loaded.
package com.google.android.gms.ads;

public enum AdFormat {
    BANNER,
    INTERSTITIAL,
    REWARDED,
    REWARDED_INTERSTITIAL,
    NATIVE,
    APP_OPEN_AD
}
