package com.torletor.app.ads

import android.os.SystemClock
import com.google.android.gms.internal.ads.ul

/**
 * Starts LOADING, timestamped at construction; the id is not stored.
 */
class InterstitialPlacementState(id: String, val interstitialAd: ul?) : PlacementState(LoadingState.LOADING, SystemClock.elapsedRealtime())
