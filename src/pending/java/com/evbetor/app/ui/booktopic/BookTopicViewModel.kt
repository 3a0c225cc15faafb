package com.evbetor.app.ui.booktopic

import com.evbetor.app.ad.AdUtils
import com.elritix.data.RecommendRepository
import androidx.work.impl.d_2
import com.bumptech.glide.load.engine.bitmap_recycle.a_2
import io.reactivex.subjects.c_2
import io.reactivex.subjects.f
import app.model.TopicBook

class BookTopicViewModel(val repo: RecommendRepository) : a_2(3) {

    /**
     * Fed only with books that the shelf call returned as selected.
     */
    val selectionSubject: c_2<TopicBook> = AdUtils.createSubject("create(...)")
    val bookSubject: f<TopicBook> = d_2.i("create(...)")

    var stage = 1

    init {
        // Subscribes during construction, so books pushed to bookSubject afterwards reach the
        // shelf chain.
        observerBookSelection()
    }

    private fun observerBookSelection() {
        // Puts each chosen book on the shelf and passes on the ones now on it
        val disposable = bookSubject
            .flatMapSingle { book -> repo.addToBookShelf(book) }
            .filter { it.selected }
            .doOnNext { selectionSubject.onNext(it) }
            .subscribe()
        b(disposable)
    }
}
