package com.google.firebase.messaging

import com.elritix.domain.exception.ResolvedErrorException
import io.reactivex.functions.Function
import java.io.IOException
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.Resource

/**
 * Not Firebase: the app's error fallbacks for onErrorReturn (shrunk name kept); [variant] tells
 * the call sites apart. 16 gives an empty account list, 27 and 28 a failed Resource, 29 a failed
 * BookExtensionPair, 17 to 20 (the logins) the ErrorInfo itself. Any other variant passes its
 * input through, as the scheduler hooks expect.
 */
class FallbackFunction(val variant: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        return when (variant) {
            16 -> emptyList<String>()
            17, 18, 19, 20 -> errorInfo(t as Throwable)
            27, 28 -> Resource(errorInfo(t as Throwable), null)
            29 -> BookExtensionPair(errorInfo(t as Throwable), null)
            else -> t
        }
    }

    private fun errorInfo(e: Throwable): ErrorInfo = when (e) {
        is ResolvedErrorException -> ErrorInfo(e.code, e.desc)
        is IOException -> ErrorInfo(ResolvedErrorException.ERROR_NETWORK, e.message.orEmpty())
        else -> ErrorInfo(ResolvedErrorException.ERROR_UNKNOWN, e.message.orEmpty())
    }
}
