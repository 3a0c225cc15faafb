package com.google.ads.mediation

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.torletor.app.ads.AdsCacheManager
import com.torletor.app.ads.LoadingState

/**
 * The app's ad listener of the detail placement (merged into this package by the shrinker): a
 * failed load marks the placement's state FAILED, so the next request loads again.
 */
class DetailAdListener(
    private val page: String,
    private val manager: AdsCacheManager,
    private val placement: String
) : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.stateCache[placement]?.state = LoadingState.FAILED
    }
}
