package com.torletor.app.ads

import android.os.SystemClock

/**
 * Starts LOADING, timestamped at construction; the id is not stored.
 */
class RewardedPlacementState(id: String, val rewardedAd: i6.a_2?) : PlacementState(LoadingState.LOADING, SystemClock.elapsedRealtime())
