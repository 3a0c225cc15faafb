/*
 * Wraps a Retrofit call so that its asynchronous callbacks run on executor a instead of the thread
 * that inner call b answers on. Only enqueue adds behavior. The synchronous execute and the state
 * queries pass straight through to b.
 */
package retrofit2

import java.io.IOException
import java.util.concurrent.Executor
import okhttp3.Request
import okio.Timeout

/** Shrunk Retrofit ExecutorCallbackCall: [b]'s answers are delivered on [a]. */
class l_2(@JvmField val a: Executor, @JvmField val b: Call<Any?>) : Call<Any?> {
    /**
     * Each outcome from b is re-posted through a, and the callback is handed this wrapper, not b,
     * as its call.
     */
    override fun enqueue(callback: Callback<Any?>) {
        b.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                a.execute {
                    // A call cancelled meanwhile is reported as a failure, not as its response.
                    if (b.isCanceled) {
                        callback.onFailure(this@l_2, IOException("Canceled"))
                    } else {
                        callback.onResponse(this@l_2, response)
                    }
                }
            }

            // Failures skip the cancel check and are passed on as they came.
            override fun onFailure(call: Call<Any?>, t: Throwable) {
                a.execute { callback.onFailure(this@l_2, t) }
            }
        })
    }

    override fun isExecuted(): Boolean = b.isExecuted

    /**
     * Runs on the caller's thread; a takes no part.
     */
    override fun execute(): Response<Any?> = b.execute()

    override fun cancel() = b.cancel()

    override fun isCanceled(): Boolean = b.isCanceled

    /**
     * The clone keeps the same executor, so the new call also delivers on a.
     */
    override fun clone(): Call<Any?> = l_2(a, b.clone())

    override fun request(): Request = b.request()

    override fun timeout(): Timeout = b.timeout()
}
