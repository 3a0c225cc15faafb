package com.google.android.gms.internal.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.torletor.app.ads.AdsCacheManager
import com.torletor.app.ads.InterstitialPlacementState
import com.torletor.app.ads.LoadingState

/**
 * The app's load callback of a rewarded interstitial placement (merged into this package by the
 * shrinker): a loaded ad replaces the LOADING state of its placement and is offered to the
 * delegates; a failed load marks the state FAILED, so the next request loads again.
 */
class k30(
    private val placement: String,
    private val manager: AdsCacheManager,
    private val page: String
) : RewardedInterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedInterstitialAd) {
        manager.stateCache.put(placement, InterstitialPlacementState(placement, ad).apply { state = LoadingState.LOADED })
        manager.configChangeSubject.onNext(true)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.stateCache[placement]?.state = LoadingState.FAILED
    }
}
