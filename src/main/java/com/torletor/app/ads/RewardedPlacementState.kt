/*
 * Placement state for a rewarded ad load, created as LOADING and stamped now.
 */
package com.torletor.app.ads

import android.os.SystemClock
import com.google.android.gms.ads.rewarded.RewardedAd

class RewardedPlacementState(id: String, val rewardedAd: RewardedAd?) : PlacementState(LoadingState.LOADING, SystemClock.elapsedRealtime())
