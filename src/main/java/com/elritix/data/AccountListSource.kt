package com.elritix.data

import app.model.BindAccount
import io.reactivex.FlowableOnSubscribe
import io.reactivex.FlowableEmitter
import com.tencent.mmkv.MMKV
import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.BindAccountModelJsonAdapter

class AccountListSource(private val repository: UserDataRepository) : FlowableOnSubscribe<ArrayList<BindAccount>?> {
    override fun subscribe(emitter: FlowableEmitter<ArrayList<BindAccount>?>) {
        val coreStore = repository.store
        val uid = coreStore.currentUserId()
        val client = coreStore.cache.storage as CacheClient
        // Each user has a separate store, keyed by the user id string.
        val mmkv = MMKV.mmkvWithID("user:$uid:account")
        val list = mmkv.decodeString(uid.toString())
            ?.let { BindAccountModelJsonAdapter(client.moshi()).fromJson(it) }
            ?.accounts
        // Emits an empty list when nothing is stored (Rx takes no null). Only the platform is kept;
        // the list carries no nickname.
        emitter.onNext(list?.let { ArrayList(list.map { BindAccount(platform = it.snsPlatform, nickname = "") }) } ?: ArrayList())
    }
}
