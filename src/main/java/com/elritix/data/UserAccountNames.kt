package com.elritix.data

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.BindAccountModelJsonAdapter
import com.tencent.mmkv.MMKV
import io.reactivex.Single

/**
 * The sign-in platforms bound to the user, from the server (repository.managerAccount). The bound
 * ones are also kept in the user's account store, where AccountListSource reads them back.
 */
val UserDataRepository.managerAccount: Single<List<app.model.BindAccount>>
    get() = bindAccount().map { model -> model.copy(accounts = model.accounts.filter { it.isBind }) }
        .doOnSuccess { model ->
            val uid = store.currentUserId()
            val json = BindAccountModelJsonAdapter((store.cache.storage as CacheClient).moshi()).toJson(model)
            MMKV.mmkvWithID("user:$uid:account").encode(uid.toString(), json)
        }
        .map { model -> model.accounts.map { app.model.BindAccount(it.snsPlatform, "") } }
