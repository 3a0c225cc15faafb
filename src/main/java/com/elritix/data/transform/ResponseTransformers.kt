package com.elritix.data.transform

import com.elritix.data.AppStore
import io.reactivex.Single

/** A request single with the balance refreshed after it succeeds (BalanceRefresher.refreshBalanceSingle). */
class BalanceTransformer(private val store: AppStore) {
    @Suppress("UNCHECKED_CAST")
    fun transform(single: Single<*>): Single<*> =
        Single.wrap(BalanceRefresher(store).refreshBalanceSingle(single as Single<Any>))
}

/** A request single with its failures resolved to ResolvedErrorException. */
class ResponseTransformer {
    @Suppress("UNCHECKED_CAST")
    fun transform(single: Single<*>): Single<*> = (single as Single<Any>).compose(ErrorTransformer<Any>())
}
