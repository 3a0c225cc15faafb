/*
 * One transformer handles Single, Completable, Observable and Flowable streams. Values pass
 * through unchanged, but any upstream failure is swapped for the exception
 * ExceptionTransform.toResolvedException builds from it. Each apply uses onErrorResumeNext to emit
 * that single error, which ends the stream.
 */
package com.elritix.data.transform

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import org.reactivestreams.Publisher

/**
 * Turns every failure of the stream into the ResolvedErrorException that
 * [ExceptionTransform.toResolvedException] makes of it (`.compose(ExceptionTransform())`).
 */
class ErrorTransformer<T> : SingleTransformer<T, T>, CompletableTransformer,
    ObservableTransformer<T, T>, FlowableTransformer<T, T> {

    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream.onErrorResumeNext { e: Throwable -> Single.error<T>(ExceptionTransform.toResolvedException(e)) }

    /**
     * A Completable carries no value, so only its error is replaced and a normal completion passes
     * as is.
     */
    override fun apply(upstream: Completable): CompletableSource =
        upstream.onErrorResumeNext { e -> Completable.error(ExceptionTransform.toResolvedException(e)) }

    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.onErrorResumeNext { e: Throwable -> Observable.error<T>(ExceptionTransform.toResolvedException(e)) }

    override fun apply(upstream: Flowable<T>): Publisher<T> =
        upstream.onErrorResumeNext { e: Throwable -> Flowable.error<T>(ExceptionTransform.toResolvedException(e)) }

    /** The single with its failures resolved. */
    fun a(upstream: Single<T>): Single<T> = Single.wrap(apply(upstream))

    /**
     * b does the same as a: each wraps the resolved SingleSource back into a Single.
     */
    fun b(upstream: Single<T>): Single<T> = a(upstream)
}
