package com.elritix.data

import io.reactivex.Single

/** The sign-in platforms bound to the user, from the server (repository.managerAccount). */
val UserDataRepository.managerAccount: Single<List<app.model.BindAccount>>
    get() = bindAccount().map { model ->
        model.accounts.filter { it.isBind }.map { app.model.BindAccount(it.snsPlatform, "") }
    }
