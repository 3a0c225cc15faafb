/*
 * Turns any throwable into a ResolvedErrorException with a numeric code and message, and publishes
 * server errors in one code range on a shared subject. HTTP error bodies are parsed with a lazily
 * built Moshi and ErrorModelJsonAdapter. registerExpiredCallback lets listeners react to that
 * subject with a five-second debounce. The remaining factory members each return a new
 * ErrorTransformer under different names.
 */
package com.elritix.data.transform

import com.squareup.moshi.Moshi
import com.elritix.data.exception.ErrorModelJsonAdapter
import com.elritix.data.network.model.MessageModel
import com.elritix.domain.exception.ResolvedErrorException
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.observable.k_2
import java.io.IOException
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

object ExceptionTransform {

    /**
     * Built on first use and reused for every HTTP error parse.
     */
    val serializer: Moshi by lazy {
        Moshi.Builder().build()
    }

    // Server messages with codes 5003..5999, delivered to registerExpiredCallback listeners
    val expiredSubject = androidx.work.impl.d_2.i("create(...)")

    /**
     * Code -1 means an IOException and -2 means an unknown or unparseable error. Otherwise the
     * server code is used together with the HTTP status. For example, an HTTP 401 whose body
     * carries code 5004 publishes a message and yields (5004, desc, 401).
     */
    fun toResolvedException(e: Throwable): ResolvedErrorException {
        e.printStackTrace()
        return when (e) {
            is HttpException -> {
                try {
                    val response = e.response()
                        ?: return ResolvedErrorException(-2, "UNKNOWN SYSTEM ERROR")
                    val errorBody = response.errorBody()
                    val bodyString = if (errorBody != null) errorBody.string() else ""
                    val model = ErrorModelJsonAdapter(serializer).fromJson(bodyString)
                        ?: return ResolvedErrorException(-2, "UNKNOWN SYSTEM ERROR")
                    val desc = model.desc
                    val code = model.code
                    try {
                        // The bounds are inclusive, so 5003 and 5999 publish and 5002 does not.
                        if (code in 5003..5999) {
                            expiredSubject.onNext(MessageModel(code, desc))
                        }
                        ResolvedErrorException(code, desc, e.code())
                    } catch (t: Exception) {
                        ResolvedErrorException(-2, "UNKNOWN SYSTEM ERROR")
                    }
                } catch (v: Exception) {
                    ResolvedErrorException(-2, "UNKNOWN SYSTEM ERROR")
                }
            }
            is IOException -> ResolvedErrorException(-1, "SERVER CONNECTION FAILED")
            is ResolvedErrorException -> e
            else -> {
                // An error with no message still gets code -2 and a fixed text.
                val message = e.message ?: "UNKNOWN ERROR"
                ResolvedErrorException(-2, message)
            }
        }
    }

    fun registerExpiredCallback(action: (String) -> Unit): LambdaObserver<*> {
        // A burst of expired messages reaches the action once, after five quiet seconds, carrying
        // only the last message.
        val debounced = io.reactivex.internal.operators.observable.ObservableHide(expiredSubject).debounce(5L, TimeUnit.SECONDS)
        val callback = DelegatingCallback(9, RegisterExpiredCallbackAction(action))
        val onError = io.reactivex.internal.functions.Functions.emptyConsumer<Any>()
        val onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION
        // The returned observer is the subscription, and disposing it stops the callback. Errors
        // on the subject are ignored.
        val disposable = k_2(debounced, callback, onError, onComplete).e()
        return disposable as LambdaObserver<*>
    }

    /** The transformer that resolves a stream's failures (`.compose(ExceptionTransform())`). */
    operator fun <T> invoke(): ErrorTransformer<T> = ErrorTransformer()

    fun <T> transformer(): ErrorTransformer<T> = ErrorTransformer()

    /** The same transformer under the names the repositories take it by. */
    fun <T> SingleErrorResolver(): ErrorTransformer<T> = ErrorTransformer()

    val singleTransformer: ErrorTransformer<Any> get() = ErrorTransformer()

    fun <T> single(): ErrorTransformer<T> = ErrorTransformer()

    val instance: ExceptionTransform get() = this
}
