package com.evbetor.app.ui.reader.dialog

import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import model.Balance
import model.BuyInfo

/** Loads the user's coins and one chapter's price for the subscribe dialog. */
class SubscribePresenter(
    val bookId: Int,
    val chapterId: Int,
    val repository: UserDataRepository,
    val bookRepository: BookDataRepository
) {
    val balanceSubject: BehaviorSubject<Balance> = BehaviorSubject.create()
    val buyInfoSubject: BehaviorSubject<BuyInfo> = BehaviorSubject.create()
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Refreshes the balance from the server (the stored user then emits) and fetches the price. */
    fun load() {
        addDisposable(repository.updateUserBalance().onErrorComplete().subscribe())
        addDisposable(
            bookRepository.getSubscriptionInfo(bookId, chapterId)
                .subscribe({ buyInfoSubject.onNext(BuyInfo(it)) }, { })
        )
    }

    fun detach() {
        disposables.clear()
    }
}
