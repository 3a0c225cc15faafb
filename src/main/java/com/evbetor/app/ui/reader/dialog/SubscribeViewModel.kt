package com.evbetor.app.ui.reader.dialog

import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.subjects.c_2

class SubscribeViewModel(
    val bookId: Int,
    val chapterId: Int,
    val userRepo: UserDataRepository,
    val bookRepo: BookDataRepository
) : com.bumptech.glide.load.engine.bitmap_recycle.a_2(3) {

    val userInfoSubject: c_2<Any> = c_2.create()
    val subscriptionSubject: c_2<Any> = c_2.create()

    fun requestUserInfo() {
        userRepo.rxUser()
            .doOnNext {
                userInfoSubject.onNext(it)
            }
            .subscribe()
            .let { b(it) }

        // Each call also refetches subscription info, so both subjects get fresh values together.
        requestSubscriptionInfo()
    }

    fun requestSubscriptionInfo() {
        bookRepo.getSubscriptionInfo(bookId, chapterId)
            .doOnSuccess {
                // Emits only on success; a failed fetch emits nothing, so observers keep the last
                // value.
                subscriptionSubject.onNext(it)
            }
            .subscribe()
            .let { b(it) }
    }

}
