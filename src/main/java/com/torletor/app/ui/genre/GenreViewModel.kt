package com.torletor.app.ui.genre

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.RecommendRepository
import errors.ErrorMapper
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType

class GenreViewModel(
    private val repository: RecommendRepository,
    private val genreType: Int?,
) : DisposingViewModel(3) {

    // Keeps the last answer for the view: the list is asked for in onAttach and may answer before onViewCreated subscribes.
    val subject = BehaviorSubject.create<BookExtensionPair<*>>()

    /**
     * Errors become an ErrorInfo pair instead of an error signal, so subject only ever receives
     * onNext and repeated requests keep feeding it.
     */
    fun requestGenreTypeList() {
        b(
            (repository.getNewGenre(genreType) as Flowable<Any>)
                .map<BookExtensionPair<*>> { BookExtensionPair(ExtensionType.GENRE, it) }
                .onErrorReturn { BookExtensionPair(ErrorInfo(ErrorMapper.map(it).code, ErrorMapper.map(it).desc), null) }
                .subscribe { subject.onNext(it) }
        )
    }
}
