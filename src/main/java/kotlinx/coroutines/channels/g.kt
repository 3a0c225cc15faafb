package kotlinx.coroutines.channels

/** Shrunk producer scope: j closes the channel with cause. */
fun interface g {
    fun j(cause: Throwable?): Boolean
}
