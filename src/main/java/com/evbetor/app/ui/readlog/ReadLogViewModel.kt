package com.evbetor.app.ui.readlog

import app.model.BookInfo
import com.elritix.data.BookDataRepository
import io.reactivex.subjects.BehaviorSubject

/**
 * The recently read books: repository.readLogs() lists go into readLogSubject, which replays the
 * latest list to each view that subscribes. Subscriptions are kept until disposed (a_2).
 */
class ReadLogViewModel(val repository: BookDataRepository) : com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {

    val readLogSubject: BehaviorSubject<List<BookInfo>> = BehaviorSubject.create()

    /** Starts loading the read logs into readLogSubject. */
    fun start() {
        addDisposable(repository.readLogs().subscribe({ readLogSubject.onNext(it) }, Throwable::printStackTrace))
    }
}
