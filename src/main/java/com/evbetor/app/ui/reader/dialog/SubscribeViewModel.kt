/*
 * Fetches the reader's account and the subscription details of one chapter, and pushes each result
 * to its own BehaviorSubject so a sheet that subscribes later still gets the latest value. Each
 * subscription made is passed to b.
 */
package com.evbetor.app.ui.reader.dialog

import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.data.w0

class SubscribeViewModel(
    val bookId: Int,
    val chapterId: Int,
    val userRepo: UserDataRepository,
    val bookRepo: BookDataRepository
) : com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {

    // Kept latest: the sheet subscribes after it asks, and a quick answer must still reach it.
    val userInfoSubject: io.reactivex.subjects.BehaviorSubject<Any> = io.reactivex.subjects.BehaviorSubject.create()
    val subscriptionSubject: io.reactivex.subjects.BehaviorSubject<Any> = io.reactivex.subjects.BehaviorSubject.create()

    fun requestUserInfo() {
        userRepo.rxUser()
            .map { kotlin.reflect.v_2.w0(it) }
            .doOnNext {
                userInfoSubject.onNext(it)
            }
            .subscribe()
            .let { b(it) }

        // Chained here so one call to requestUserInfo fills both subjects; requestSubscriptionInfo
        // can also be called on its own.
        requestSubscriptionInfo()
    }

    fun requestSubscriptionInfo() {
        bookRepo.getSubscriptionInfo(bookId, chapterId)
            .doOnSuccess {
                subscriptionSubject.onNext(it)
            }
            .subscribe()
            .let { b(it) }
    }

}
