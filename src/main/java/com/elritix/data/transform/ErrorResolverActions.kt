package com.elritix.data.transform

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.CompletableSource

/** Turns a Single's failure into the ResolvedErrorException that ExceptionTransform makes of it. */
object SingleErrorResolverAction : (Throwable) -> SingleSource<Any> {
    override fun invoke(e: Throwable): SingleSource<Any> = Single.error(ExceptionTransform.toResolvedException(e))
}

/** Turns a Completable's failure into the ResolvedErrorException that ExceptionTransform makes of it. */
object CompletableErrorResolverAction : (Throwable) -> CompletableSource {
    override fun invoke(e: Throwable): CompletableSource = Completable.error(ExceptionTransform.toResolvedException(e))
}

/** Hands the expiry message's description to the registered callback. */
class RegisterExpiredCallbackAction(private val action: (String) -> Unit) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        action((message as com.elritix.data.network.model.MessageModel).desc)
    }
}
