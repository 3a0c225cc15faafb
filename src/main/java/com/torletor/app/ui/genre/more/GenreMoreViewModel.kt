package com.torletor.app.ui.genre.more

import androidx.credentials.v_2
import androidx.lifecycle.ViewModel
import com.elritix.data.SearchRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import errors.ErrorMapper
import io.reactivex.Single
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType
import sc.GenreLoadingState
import state.LoadState

/**
 * Starts loading in init, so the first LOADING state is emitted while the view model is being
 * constructed.
 */
class GenreMoreViewModel(
    private val groupId: String,
    private val section: String
) : ViewModel() {

    private var page = 0

    /** Books already loaded; the next page starts after them. */
    var offset = 0
    private var maxId: Int? = null
    private var minId: Int? = null

    private val disposables: CompositeDisposable = CompositeDisposable()

    // Keeps the latest state: init asks the first page before the fragment subscribes.
    val stateSubject: io.reactivex.subjects.BehaviorSubject<BookExtensionPair<Any?>> = io.reactivex.subjects.BehaviorSubject.create()
    val bookListSubject: PublishSubject<BookExtensionPair<Any?>> = PublishSubject.create()
    private val repository: SearchRepository = v_2.g0()

    init {
        requestGenreList()
    }

    override fun onCleared() {
        disposables.clear()
    }


    fun requestGenreList() {
        // Each call starts again from the first page.
        page = 0
        stateSubject.onNext(BookExtensionPair(GenreLoadingState, null))

        // onErrorReturn comes after map, so a failed request reaches stateSubject as an ERROR pair
        // instead of ending the stream with an error.
        // The genre's books: the genre id is the class filter, in the page's section.
        val searchBook = (repository.searchBook(page, null, groupId, null, section, false, null) as Single<Any>)
            .map {
                offset = (it as List<*>).size
                BookExtensionPair<Any?>(ExtensionType, it)
            }
            .onErrorReturn { BookExtensionPair(ErrorInfo(ErrorMapper.map(it).code, ErrorMapper.map(it).desc), null) }
            .doOnSuccess { stateSubject.onNext(it) }
            .subscribe()
        disposables.add(searchBook)
    }

    /**
     * Loads the page after the books already shown into bookListSubject: an empty page ends the
     * list (LoadState), a failure arrives as an ErrorInfo pair.
     */
    fun requestMoreList() {
        val more = (repository.searchBook(offset, null, groupId, null, section, false, null) as Single<List<Any>>)
            .map { books ->
                offset += books.size
                if (books.isEmpty()) BookExtensionPair<Any?>(LoadState, null) else BookExtensionPair<Any?>(ExtensionType, books)
            }
            .onErrorReturn { BookExtensionPair(ErrorInfo(ErrorMapper.map(it).code, ErrorMapper.map(it).desc), null) }
            .subscribe { result -> bookListSubject.onNext(result) }
        disposables.add(more)
    }
}
