package timing

/** A clock reading the time since boot. */
open class TimeSource {
    open fun getTime(): Long = android.os.SystemClock.elapsedRealtime()
}
