/*
 * Counts releases of one wake lock under syncLock. release lowers count and frees the lock once
 * count reaches zero, while forceRelease drains the count and also frees a still-held lock.
 */
package wakelock

import android.os.PowerManager

/** A counted wake lock; the timeout task force-releases it. */
class WakeLockHolder(@JvmField val tag: String, private val wakeLock: PowerManager.WakeLock) {
    @JvmField
    val syncLock = Any()

    @JvmField
    var count = 0

    fun isHeld(): Boolean = wakeLock.isHeld

    fun release() {
        synchronized(syncLock) {
            if (count > 0) count--
            if (count == 0 && wakeLock.isHeld) wakeLock.release()
        }
    }

    fun forceRelease() {
        synchronized(syncLock) {
            // Kotlin's synchronized is reentrant, so release can take syncLock again here without
            // blocking.
            while (count > 0) release()
            if (wakeLock.isHeld) wakeLock.release()
        }
    }
}
