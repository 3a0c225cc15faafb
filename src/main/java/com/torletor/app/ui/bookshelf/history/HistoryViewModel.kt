/*
 * Loads the reading history from BookDataRepository into resultSubject. It also deletes history
 * entries on the io scheduler, reports the removed count on pendingSubject and then reloads the
 * list. Each subscription is passed to b.
 */
package com.torletor.app.ui.bookshelf.history

import app.model.BookInfo
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.BookDataRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class HistoryViewModel
constructor(val repository: BookDataRepository) : DisposingViewModel(3) {
    /** How many books the last delete removed. */
    val pendingSubject = PublishSubject.create<Int>()

    /** The reading history, most recently read first; replays the latest list (asked for in onAttach, before the view subscribes). */
    val resultSubject = io.reactivex.subjects.BehaviorSubject.create<List<BookInfo>>()

    // On success the full argument count is reported. If a delete throws, only the entries removed
    // before the failure are counted. The list is reloaded in either case.
    fun deleteHistoryBooks(vararg bookIds: Int) {
        var removed = 0
        val disposable = Single.just(bookIds)
            .map {
                bookIds.forEach { repository.deleteBookHistory(it); removed++ }
            }
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                pendingSubject.onNext(bookIds.size)
                requestHistoryList()
            }
            .subscribe({ }, {
                pendingSubject.onNext(removed)
                requestHistoryList()
            })
        b(disposable)
    }

    @Suppress("UNCHECKED_CAST")
    fun requestHistoryList() {
        val subscribe = repository.getBookHistorys()
            .subscribe({ resultSubject.onNext(it as List<BookInfo>) }, { })
        b(subscribe)
    }
}
