package com.elritix.data

import com.elritix.data.transform.ExceptionTransform
import io.reactivex.Completable

/**
 * Sends the new nick to the server; once it is accepted, the logged-in user's row is saved again
 * with it (NickUpdateRunnable), so rxUser() shows the new nick.
 */
fun UserDataRepository.updateNick(nick: String): Completable =
    store.network.client.service.updateNickname(nick)
        .compose(ExceptionTransform())
        .ignoreElement()
        .doOnComplete(NickUpdateRunnable(this, nick))
