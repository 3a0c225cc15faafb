package com.elritix.data

import com.elritix.data.database.AppDatabase
import app.model.Message2

// Resets the session state and clears the stored user actions once the token has expired.
internal class StoreListenUpTokenExpired1(val store: Store) : (Message2) -> Unit {
    override fun invoke(it: Message2) {
        // Undoes each field StoreListenUpTokenDisposable1 sets: counter, balance, token and the
        // network token.
        store.counter = 0
        store.balance = null
        store.token = null
        store.network.setToken("")
        (store.database.provider.instance as AppDatabase).userActionDao().clear()
    }
}
