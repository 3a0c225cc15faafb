package com.torletor.app.ui.bookshelf.history

import com.bumptech.glide.load.engine.bitmap_recycle.a_2
import com.evbetor.app.ad.AdUtils
import com.elritix.data.BookDataRepository

import io.reactivex.subjects.c_2

import reactive.SingleFactory

import schedulers.RxSchedulers

class HistoryViewModel
constructor(val repository: BookDataRepository) : a_2(3) {
    val pendingSubject = AdUtils.createSubject("create(...)")

    init {
        // A subject is created here and never kept
        c_2<Any>()
    }

    val resultSubject = c_2<Any>()

    // The delete runs on the io scheduler. On success it emits how many ids were passed, then
    // reloads so resultSubject receives the new list.
    fun deleteHistoryBooks(vararg bookIds: Int) {
        val disposable = SingleFactory.just(bookIds)
            .flatMap {
                repository.deleteFromHistory(*bookIds)
            }
            .subscribeOn(RxSchedulers.io)
            .doOnSuccess {
                pendingSubject.onNext(bookIds.size)
                requestHistoryList()
            }
            .subscribe()
        b(disposable)
    }

    // Each call subscribes again and forwards every emitted history list to resultSubject.
    fun requestHistoryList() {
        val subscribe = repository.getBookHistorys()
            .doOnNext {
                resultSubject.onNext(it)
            }
            .subscribe()
        b(subscribe)
    }
}
