// Stands for Google Mobile Ads (play-services-ads, not served): a native ad (never loaded by the stand-in).
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract void destroy();
}
