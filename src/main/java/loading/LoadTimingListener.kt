package loading

/** Told when the load at [index] that started at startTime (currentTimeMillis) ends. */
interface LoadTimingListener {
    fun onLoadSuccess(index: Int, startTime: Long)

    fun onLoadFailure(startTime: Long, message: String?, index: Int)
}
