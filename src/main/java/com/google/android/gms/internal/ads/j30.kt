package com.google.android.gms.internal.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.torletor.app.ads.AdsCacheManager
import com.torletor.app.ads.LoadingState
import com.torletor.app.ads.RewardedPlacementState

/**
 * The app's load callback of a rewarded video placement (merged into this package by the
 * shrinker): a loaded ad replaces the LOADING state of its placement and is offered to the
 * delegates; a failed load marks the state FAILED, so the next request loads again.
 */
class j30(
    private val placement: String,
    private val manager: AdsCacheManager,
    private val page: String
) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        manager.stateCache.put(placement, RewardedPlacementState(placement, ad).apply { state = LoadingState.LOADED })
        manager.configChangeSubject.onNext(true)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.stateCache[placement]?.state = LoadingState.FAILED
    }
}
