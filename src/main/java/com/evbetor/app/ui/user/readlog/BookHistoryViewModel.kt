/*
 * Fetches one page of the user's read log from the repository and publishes it on subject as an
 * ExtensionType result. On failure it publishes ErrorInfo with null data instead, with code 1 for
 * an IOException and 0 for anything else.
 */
package com.evbetor.app.ui.user.readlog

import com.elritix.data.network.model.PaginationModel as Pagination
import app.model.ReadLogItem
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.evbetor.app.ad.AdUtils
import com.elritix.data.BookDataRepository
import java.io.IOException
import sc.ErrorInfo
import sc.ExtensionType
import state.StateResult

class BookHistoryViewModel(val repo: BookDataRepository) : DisposingViewModel(3) {

    /** Replays the latest answer: the first page is asked for in onAttach, before the view subscribes. */
    val subject = io.reactivex.subjects.BehaviorSubject.create<StateResult<Pagination<ReadLogItem>>>()
    var page = BookHistoryActivity.INITIAL_VALUE

    fun requestHistory() {

        val disposable = repo.getUserReadLog(page.toString())
            .map {
                // The cursor moves to the response's next: a request for page "0" that answers
                // next 20 makes the following call ask for "20". A null next leaves page as it
                // was.
                it.next?.let { next -> page = next }
                StateResult(ExtensionType, it)
            }
            .onErrorReturn { e ->
                StateResult(ErrorInfo(if (e is IOException) 1 else 0), null)
            }
            .doOnSuccess { subject.onNext(it) }
            .subscribe()
        b(disposable)
    }
}
