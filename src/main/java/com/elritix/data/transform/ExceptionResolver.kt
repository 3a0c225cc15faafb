/*
 * Lets one object be composed onto either a Single or a Completable. Any upstream error is handed
 * to a resolver action, and the source that action returns replaces the failed stream.
 */
package com.elritix.data.transform

import io.reactivex.Completable
import io.reactivex.SingleSource
import io.reactivex.CompletableSource
import io.reactivex.Single

/**
 * Kinds 11 and 10 make DelegatingCallback require SingleSource and CompletableSource results from the resolver actions.
 */
class ExceptionResolver : io.reactivex.SingleTransformer<Any, Any>, io.reactivex.CompletableTransformer {
    /**
     * The throwable goes to SingleErrorResolverAction, and the SingleSource it returns takes over
     * the subscription, so that action decides what the subscriber finally sees.
     */
    fun resolveSingleError(it: Single<Any>): SingleSource<Any> {
        @Suppress("UNCHECKED_CAST")
        return it.onErrorResumeNext(DelegatingCallback(11, SingleErrorResolverAction) as io.reactivex.functions.Function<Throwable, SingleSource<Any>>)
    }

    override fun apply(upstream: Single<Any>): SingleSource<Any> = resolveSingleError(upstream)

    /**
     * Both transformer overloads only delegate, so compose() applies the same resolvers that
     * direct calls do.
     */
    override fun apply(upstream: Completable): CompletableSource = resolveCompletableError(upstream)

    fun resolveCompletableError(it: Completable): CompletableSource {
        @Suppress("UNCHECKED_CAST")
        return it.onErrorResumeNext(DelegatingCallback(10, CompletableErrorResolverAction) as io.reactivex.functions.Function<Throwable, CompletableSource>)
    }
}
