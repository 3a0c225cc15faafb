package app.bridge

import io.reactivex.disposables.Disposable
import retrofit2.Call

/** The disposable of one executed call: disposing cancels the call. */
class ModelEventListener(private val call: Call<*>) : Disposable {
    @Volatile
    private var disposed = false

    override fun dispose() {
        disposed = true
        call.cancel()
    }

    override fun isDisposed(): Boolean = disposed
}
