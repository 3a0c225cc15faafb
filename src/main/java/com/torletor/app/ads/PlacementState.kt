/*
 * Load status plus its creation time on the elapsed-realtime clock; expired after 50 minutes or
 * once FAILED.
 */
package com.torletor.app.ads

import android.os.SystemClock
import java.util.concurrent.TimeUnit

abstract class PlacementState(
    var state: LoadingState, val loadedAt: Long
) {
    fun isExpired() = SystemClock.elapsedRealtime() - loadedAt > TimeUnit.MINUTES.toMillis(50) || state == LoadingState.FAILED
}
