package com.torletor.app.ui.genre.list

import com.evbetor.app.ad.AdUtils
import com.elritix.data.RecommendRepository
import com.torletor.app.ui.bookstores.CallbackAdapter
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.f

class GenreListViewModel(
    val repository: RecommendRepository,
    val mClassTd: String,
    val mClassType: String,
    val section: Int?,
): com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {

    val subject = io.reactivex.subjects.PublishSubject.create<BookExtensionPair<*>>()

    // Loads one page of the genre list and publishes the result through subject.
    fun requestGenreList(currentVersion: Int) {
        // Each loaded page is wrapped as a BookExtensionPair tagged ExtensionType before it
        // reaches subject.
        val genreList = (repository.getGenreList(mClassType, mClassTd, currentVersion, section, null, null) as io.reactivex.Single<app.model.Pagination>)
            .map { BookExtensionPair(ExtensionType, it) }
        // The second consumer receives errors and publishes them to subject as an ErrorInfo state.
        val disposable = genreList.subscribe({ subject.onNext(it) }, { subject.onNext(BookExtensionPair(ErrorInfo(-1, it.message ?: ""), null)) })
        b(disposable)
    }
}
