package com.evbetor.app.ui.reader.dialog

import androidx.lifecycle.ViewModel
import androidx.credentials.v_2
import app.model2.User
import errors.ErrorMapper
import sc.ErrorInfo
import state.LoadState
import state.StateResult
import com.elritix.data.BookDataRepository
import com.elritix.data.DelayedTask
import com.elritix.data.UserDataRepository
import com.elritix.data.transform.ExceptionTransform
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class RewardViewModel(
    val bookId: Int,
    userRepo: UserDataRepository,
    val bookRepo: BookDataRepository
) : ViewModel() {

    /** The outcome of each gift sent: LoadState.LOADED, or the ErrorInfo of the failure. */
    val userInfoSubject: PublishSubject<StateResult<Unit>> = PublishSubject.create()
    val disposables = CompositeDisposable()
    /** The reader's account as it changes, for the coins a gift may cost; keeps the latest for a view that subscribes after it came. */
    val rewardSubject: io.reactivex.subjects.BehaviorSubject<User> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * Forwards every user update to rewardSubject while this ViewModel lives.
     */
    init {
        disposables.add(
            userRepo.rxUser()
                .doOnNext { rewardSubject.onNext(it) }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Emits LOADED on userInfoSubject only after the request completes and the DelayedTask has run,
     * and the mapped error on failure. Errors go through ExceptionTransform before doOnError sees them. Each
     * call adds one subscription to disposables.
     */
    fun reward(rewardCount: Int) {
        v_2.store.network.api.api
            .rewardBook(bookId, rewardCount)
            .ignoreElement()
            .compose(ExceptionTransform<Unit>())
            .doOnComplete(DelayedTask(bookRepo, 1))
            .doOnComplete { userInfoSubject.onNext(StateResult(LoadState.LOADED, null)) }
            .doOnError { userInfoSubject.onNext(StateResult(ErrorMapper.map(it).let { e -> ErrorInfo(e.code, e.desc) }, null)) }
            .subscribe({}, {})
            .let { disposables.add(it) }
    }
}
