package call

import java.io.IOException

/** A call still waiting for its answer; the timeout task fails it with "TIMEOUT". */
interface PendingCall {
    fun fail(e: IOException)
}
