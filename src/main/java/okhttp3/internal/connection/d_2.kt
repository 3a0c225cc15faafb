package okhttp3.internal.connection

import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

/**
 * An asynchronous call of the dispatcher in [app.util4.HmacParamsBuilder]: [a] its callback, [b]
 * the calls running to its host, [c] the call. Running it executes the call, answers the callback
 * and tells the dispatcher it finished.
 */
class d_2(@JvmField val a: okhttp3.Callback, @JvmField val c: g) : Runnable {
    @JvmField
    val b = AtomicInteger(0)

    override fun run() {
        try {
            val response = c.call.execute()
            a.onResponse(c.call, response)
        } catch (e: IOException) {
            a.onFailure(c.call, e)
        } finally {
            c.a.a.finished(this)
        }
    }
}
