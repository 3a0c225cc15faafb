package com.elritix.data.transform

import lf.a_2
import lf.b0_2
import lf.d_2
import lf.y_2

/**
 * Kinds 11 and 10 make DelegatingCallback require b0_2 and d_2 results from the resolver actions.
 */
class ExceptionResolver : io.reactivex.SingleTransformer<Any, Any>, io.reactivex.CompletableTransformer {
    fun resolveSingleError(it: y_2<Any>): b0_2<Any> {
        @Suppress("UNCHECKED_CAST")
        return it.onErrorResumeNext(DelegatingCallback(11, SingleErrorResolverAction) as io.reactivex.functions.Function<Throwable, b0_2<Any>>)
    }

    override fun apply(upstream: y_2<Any>): b0_2<Any> = resolveSingleError(upstream)

    override fun apply(upstream: a_2): d_2 = resolveCompletableError(upstream)

    fun resolveCompletableError(it: a_2): d_2 {
        return io.reactivex.internal.operators.completable.a_2(it, DelegatingCallback(10, CompletableErrorResolverAction), 1)
    }
}
