package com.elritix.data.transform

import io.reactivex.Completable
import io.reactivex.Single
import lf.b0_2
import lf.d_2

/** Turns a Single's failure into the ResolvedErrorException that ExceptionTransform makes of it. */
object SingleErrorResolverAction : (Throwable) -> b0_2<Any> {
    override fun invoke(e: Throwable): b0_2<Any> = Single.error(ExceptionTransform.toResolvedException(e))
}

/** Turns a Completable's failure into the ResolvedErrorException that ExceptionTransform makes of it. */
object CompletableErrorResolverAction : (Throwable) -> d_2 {
    override fun invoke(e: Throwable): d_2 = Completable.error(ExceptionTransform.toResolvedException(e))
}

/** Hands the expiry message's description to the registered callback. */
class RegisterExpiredCallbackAction(private val action: (String) -> Unit) : (Any?) -> Unit {
    override fun invoke(message: Any?) {
        action((message as com.elritix.data.network.model.MessageModel).desc)
    }
}
