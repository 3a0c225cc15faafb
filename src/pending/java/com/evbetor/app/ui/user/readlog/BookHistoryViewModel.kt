package com.evbetor.app.ui.user.readlog

import app.model.Pagination
import app.model.ReadLogItem
import com.bumptech.glide.load.engine.bitmap_recycle.a_2
import com.evbetor.app.ad.AdUtils
import com.elritix.data.BookDataRepository
import java.io.IOException
import state.ErrorInfo
import state.ExtensionType
import state.StateResult

class BookHistoryViewModel(val repo: BookDataRepository) : a_2(3) {

    val subject = AdUtils.createSubject<StateResult<Pagination<ReadLogItem>>>()
    var page = BookHistoryActivity.INITIAL_VALUE

    fun requestHistory() {

        val disposable = repo.getUserReadLog(page.toString())
            .map {
                // Page moves to the server's next value; a null next leaves it unchanged, so the
                // following load-more asks for the same page again.
                it.next?.let { next -> page = next }
                StateResult(ExtensionType(), it)
            }
            .onErrorReturn { e ->
                StateResult(ErrorInfo(e is IOException), null)
            }
            .doOnSuccess { subject.onNext(it) }
            .subscribe()
        b(disposable)
    }
}
