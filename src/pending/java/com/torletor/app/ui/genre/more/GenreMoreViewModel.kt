package com.torletor.app.ui.genre.more

import androidx.credentials.v_2
import androidx.databinding.g
import androidx.lifecycle.ViewModel
import com.elritix.data.SearchRepository
import io.reactivex.disposables.a_2
import io.reactivex.subjects.f
import sc.BookExtensionPair
import sc.GenreLoadingState

/**
 * Starts loading in init, so the first LOADING state is emitted while the view model is being
 * constructed.
 */
class GenreMoreViewModel(
    private val groupId: String,
    private val section: String
) : ViewModel() {

    private var page = 0
    private var maxId: Int? = null
    private var minId: Int? = null

    private val disposables: a_2 = a_2()

    val stateSubject: f<BookExtensionPair<GenreLoadingState, Any?>> =
        androidx.work.impl.d_2.i("create(...)")
    val bookListSubject: f<Any> =
        androidx.work.impl.d_2.i("create(...)")
    private val repository: SearchRepository = v_2.g0()

    init {
        requestGenreList()
    }

    override fun onCleared() {
        disposables.e()
    }


    fun requestGenreList() {
        // Each call starts again from the first page.
        page = 0
        stateSubject.onNext(BookExtensionPair(GenreLoadingState.LOADING, null))

        // onErrorReturn comes after map, so a failed request reaches stateSubject as an ERROR pair
        // instead of ending the stream with an error.
        val searchBook = g.u(repository, page, groupId, section, minId, maxId)
            .map { BookExtensionPair<GenreLoadingState, Any?>(GenreLoadingState.SUCCESS, it) }
            .onErrorReturn { BookExtensionPair(GenreLoadingState.ERROR, null) }
            .doOnSuccess { stateSubject.onNext(it) }
            .subscribe()
        disposables.b(searchBook)
    }

}
