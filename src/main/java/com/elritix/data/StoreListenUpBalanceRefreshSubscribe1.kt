/*
 * Predicate that is true only while store.counter is above zero.
 */
package com.elritix.data

internal class StoreListenUpBalanceRefreshSubscribe1(val store: Store) : () -> Boolean {
    override fun invoke(): Boolean {
        return store.counter > 0
    }
}
