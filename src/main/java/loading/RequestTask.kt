package loading

/** A load request; [tracker] records how each attempt ended and how long it took. */
class RequestTask(@JvmField val tracker: LoadTracker)

/** Records load outcomes: the attempt's index and its elapsed milliseconds. */
interface LoadTracker {
    fun trackSuccess(index: Int, elapsed: Long)

    fun trackFailure(index: Int, elapsed: Long, code: Any?, extra: Any?, message: String?)
}
