/*
 * Placement state for a native ad request, created as LOADING and stamped now.
 */
package com.torletor.app.ads

import android.os.SystemClock

class PendingPlacementState(id: String) : PlacementState(LoadingState.LOADING, SystemClock.elapsedRealtime())
