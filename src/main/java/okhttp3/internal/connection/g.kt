package okhttp3.internal.connection

import java.io.IOException

/**
 * A call as the dispatcher in [app.util4.HmacParamsBuilder] runs it (OkHttp's own RealCall keeps
 * these members internal): [a] its client, whose [Client.a] is the dispatcher; [call] the OkHttp call.
 */
class g(@JvmField val a: Client, @JvmField val call: okhttp3.Call) {
    class Client(@JvmField val a: app.util4.HmacParamsBuilder)

    fun cancel() = call.cancel()

    /** Ends the call's exchanges with [e], which it gives back. */
    fun i(e: IOException): IOException {
        call.cancel()
        return e
    }
}
