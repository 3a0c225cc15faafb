package io.reactivex.internal.operators.flowable

/** The Flowable base type, read-only in its items. */
typealias d1_2<T> = io.reactivex.Flowable<out T>
