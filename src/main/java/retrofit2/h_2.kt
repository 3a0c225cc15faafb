package retrofit2

import java.util.concurrent.CompletableFuture

/** Shrunk Retrofit CallCancelCompletableFuture: the future a CompletableFuture call adapter returns; cancelling it cancels [call]. */
class h_2<T>(private val call: Call<*>) : CompletableFuture<T>() {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (mayInterruptIfRunning) {
            call.cancel()
        }
        return super.cancel(mayInterruptIfRunning)
    }
}
