package com.evbetor.app.ui.reader.dialog

import androidx.lifecycle.ViewModel
import com.evbetor.app.ad.AdUtils
import com.elritix.data.BookDataRepository
import com.elritix.data.DelayedTask
import com.elritix.data.UserDataRepository
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.c_2

class RewardViewModel(
    val bookId: Int,
    userRepo: UserDataRepository,
    val bookRepo: BookDataRepository
) : ViewModel() {

    val userInfoSubject: c_2<Any> = AdUtils.createSubject("create(...)")
    val disposables = CompositeDisposable()
    val rewardSubject: c_2<Any> = AdUtils.createSubject("create(...)")

    /**
     * Forwards every user update to userInfoSubject while this ViewModel lives.
     */
    init {
        disposables.add(
            userRepo.observeUser()
                .doOnNext { userInfoSubject.onNext(it) }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Emits true on rewardSubject only after the request completes and the DelayedTask has run,
     * and false on error. Errors go through ExceptionTransform before doOnError sees them. Each
     * call adds one subscription to disposables.
     */
    fun reward(rewardCount: Int) {
        bookRepo.store.remote.client.apiService
            .rewardBook(bookId, rewardCount)
            .ignoreElement()
            .compose(ExceptionTransform())
            .doOnComplete(DelayedTask(bookRepo, 1))
            .doOnComplete { rewardSubject.onNext(true) }
            .doOnError { rewardSubject.onNext(false) }
            .subscribe()
            .let { disposables.add(it) }
    }
}
