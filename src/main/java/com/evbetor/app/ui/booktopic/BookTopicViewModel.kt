package com.evbetor.app.ui.booktopic

import com.elritix.data.RecommendRepository
import androidx.work.impl.d_2
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import io.reactivex.subjects.PublishSubject

class BookTopicViewModel(val repo: RecommendRepository) : DisposingViewModel(3) {

    val repository: RecommendRepository get() = repo

    /**
     * Fed with the result of each page request.
     */
    val selectionSubject: PublishSubject<BookTopicResult> = PublishSubject.create()
    @Suppress("UNCHECKED_CAST")
    val bookSubject: PublishSubject<Int> = d_2.i("create(...)") as PublishSubject<Int>

    var stage = 1

    init {
        // Subscribes during construction, so books pushed to bookSubject afterwards reach the
        // shelf chain.
        observerBookSelection()
    }

    private fun observerBookSelection() {
        // Each offset pushed to bookSubject requests that page; each result goes to selectionSubject
        val disposable = bookSubject
            .flatMapSingle(BookTopicSelectionFunction(this))
            .subscribe(BookTopicResultSink(this))
        b(disposable)
    }

    fun dispose() = e()
}
