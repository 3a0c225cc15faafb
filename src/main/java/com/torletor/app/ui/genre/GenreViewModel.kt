package com.torletor.app.ui.genre

import com.bumptech.glide.load.engine.bitmap_recycle.a_2
import com.elritix.data.RecommendRepository
import errors.ErrorMapper
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType

class GenreViewModel(
    private val repository: RecommendRepository,
    private val genreType: Int?,
) : a_2(3) {

    val subject = PublishSubject.create<BookExtensionPair<*>>()

    /**
     * Errors become an ErrorInfo pair instead of an error signal, so subject only ever receives
     * onNext and repeated requests keep feeding it.
     */
    fun requestGenreTypeList() {
        b(
            (repository.getNewGenre(genreType) as Single<Any>)
                .map<BookExtensionPair<*>> { BookExtensionPair(ExtensionType.GENRE, it) }
                .onErrorReturn { BookExtensionPair(ErrorInfo(ErrorMapper.map(it).code, ErrorMapper.map(it).desc), null) }
                .subscribe { subject.onNext(it) }
        )
    }
}
