package cache

/** A cache of at most [maxSize] entries, each kept for [ttlMillis]. */
class TimedCache(@JvmField val maxSize: Int, @JvmField val ttlMillis: Long)
