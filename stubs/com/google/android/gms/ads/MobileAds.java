// Stands for Google Mobile Ads (play-services-ads, not served): the SDK entry point. initialize
// starts nothing; the stand-in fills rewarded ads only (native ads never load).
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
