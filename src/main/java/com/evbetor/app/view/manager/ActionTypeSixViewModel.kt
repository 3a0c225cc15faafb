/*
 * Adds the action's books to the bookshelf once, as soon as the view model is created, and passes
 * on the bookshelf's book ids for as long as the view model is alive. Both Rx chains start in init
 * and are held in disposables, which onCleared disposes. The book ids go out on bookIdsSubject.
 * Add failures reported through onAddToLibraryResult go out as ErrorInfo resources on
 * errorSubject. Both subjects are PublishSubjects, so a subscriber sees only values emitted after
 * it subscribes.
 */
package com.evbetor.app.view.manager

import androidx.lifecycle.ViewModel
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.addAll
import sc.ComponentResource
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import app.model.ActionDetail
import app.model.Book

class ActionTypeSixViewModel(
    val bookRepository: BookDataRepository,
    val detail: ActionDetail,
    val mBookShelfRepository: BookShelfDataRepository
) : ViewModel() {

    val disposables = CompositeDisposable()

    /**
     * Each emission carries the full id list from getBookLibrary, so the dialog replaces its set
     * with each one rather than merging.
     */
    val bookIdsSubject = PublishSubject.create<List<Int>>()
    val errorSubject = PublishSubject.create<ComponentResource<Int>>()

    init {

        // Puts the action's books on the bookshelf
        disposables.add(
            Single
                .create<List<Book>> { it.onSuccess(detail.books) }
                .filter(RxFunctionAdapter<List<Book>>(0) { books -> books.isNotEmpty() })
                .map(RxFunctionAdapter<List<Book>>(1) { books -> books.map { it.id } })
                .flatMapCompletable(RxFunctionAdapter<List<Int>>(2) { ids ->
                    mBookShelfRepository.addAll(ids, true)
                } as io.reactivex.functions.Function<Any, io.reactivex.Completable>)
                .subscribe()
        )

        // Keeps the ids of the books on the bookshelf up to date
        disposables.add(
            bookRepository.getBookLibrary()
                .subscribe(RxFunctionAdapter<List<model.Book>>(3) { books ->
                    bookIdsSubject.onNext(books.map { it.id })
                }, RxFunctionAdapter<Throwable>(4) {
                })
        )
    }

    /** The outcome of adding a book from the list's add button: a failure goes to errorSubject as its ErrorInfo. */
    fun onAddToLibraryResult(result: Any?) {
        // Any other result, null included, emits nothing.
        if (result is Throwable) {
            val error = com.elritix.data.transform.ExceptionTransform.toResolvedException(result)
            // The second component is null. The dialog's subscriber reads only the first.
            errorSubject.onNext(ComponentResource(sc.ErrorInfo(error.code, error.desc), null))
        }
    }

    override fun onCleared() {

        disposables.dispose()
    }
}
