/*
 * Copies a received User into the Store: the token goes to both the store and the network layer,
 * the balance comes from v_2.w0, and uid goes into counter.
 */
package com.elritix.data

import app.model2.User
import kotlin.reflect.v_2

internal class StoreListenUpTokenDisposable1(val store: Store) : (User) -> Unit {
    override fun invoke(user: User) {
        store.token = user.token
        // A null token reaches the network layer as an empty string, while store.token keeps the
        // null.
        store.network.setToken(user.token ?: "")
        store.balance = v_2.w0(user)
        store.counter = user.uid
        if (user.vipLevel == 9) {
            val expireTime = user.vipExpiredTime
            val nowTime = System.currentTimeMillis() / 1000
            // The result of this comparison is not used.
            expireTime.compareTo(nowTime)
        }
    }
}
