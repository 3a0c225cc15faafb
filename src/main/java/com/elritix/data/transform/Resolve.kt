package com.elritix.data.transform

import io.reactivex.Single

/** The single with its failures resolved to ResolvedErrorException (single.resolve()). */
fun <T> Single<T>.resolve(): Single<T> = compose(ErrorTransformer<T>())
