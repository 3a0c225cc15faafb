/*
 * Forwards either outcome to the wrapped callback and then shuts the executor down, even when the
 * forwarded call throws.
 */
package app.dispatch

import java.util.concurrent.ThreadPoolExecutor

/** Passes the load's outcome on to [callback], then shuts [executor] down. */
class ExecutorLoaderCallback(
    private val callback: android.support.v4.media.session.a_2,
    private val executor: ThreadPoolExecutor,
) : android.support.v4.media.session.a_2() {
    /**
     * The shutdown in finally runs even if callback.J throws.
     */
    override fun J(repo: Any?) {
        try {
            callback.J(repo)
        } finally {
            executor.shutdown()
        }
    }

    override fun I(e: Throwable) {
        try {
            callback.I(e)
        } finally {
            executor.shutdown()
        }
    }
}
