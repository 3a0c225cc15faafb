/*
 * Placement state for a rewarded interstitial load, created as LOADING and stamped now.
 */
package com.torletor.app.ads

import android.os.SystemClock
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd

class InterstitialPlacementState(id: String, val interstitialAd: RewardedInterstitialAd?) : PlacementState(LoadingState.LOADING, SystemClock.elapsedRealtime())
