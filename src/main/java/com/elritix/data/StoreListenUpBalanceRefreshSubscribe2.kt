/*
 * Identity function on Boolean values that returns its argument unchanged.
 */
package com.elritix.data

internal object StoreListenUpBalanceRefreshSubscribe2 : (Boolean) -> Boolean {
    override fun invoke(it: Boolean) = it
}
