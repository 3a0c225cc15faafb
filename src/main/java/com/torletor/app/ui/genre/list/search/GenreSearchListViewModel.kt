/*
 * Fetches one page of books from the search repository, choosing the query by list type, and
 * pushes each outcome into a subject for observers. Both outcomes arrive as pairs: a success is
 * tagged as a book with its result, and a failure carries error info with a null payload. Because
 * failures are turned into values, these subscriptions only call onNext on the subject and never
 * end it with an error.
 */
package com.torletor.app.ui.genre.list.search

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.evbetor.app.ad.AdUtils
import com.elritix.data.SearchRepository
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType

class GenreSearchListViewModel(
    private val search: SearchRepository,
    private val type: String,
    private val genreId: Int?
) : DisposingViewModel(3) {

    /**
     * A PublishSubject replays nothing, so a result emitted before anyone subscribes is lost.
     */
    val subject = io.reactivex.subjects.PublishSubject.create<BookExtensionPair<*>>()

    fun loadList(index: Int) {
        // Any type other than hot, done or free makes no request and emits nothing.
        when (type) {
            "hot" -> {
                // index is the item offset; a failure whose message is null becomes ErrorInfo with
                // code -1 and an empty message.
                val disposable = (search.searchHotBook(index, genreId) as io.reactivex.Single<Any>)
                    .map { BookExtensionPair<Any?>(ExtensionType.BOOK, it) }
                    .onErrorReturn { BookExtensionPair<Any?>(ErrorInfo(-1, it.message ?: ""), null) }
                    .subscribe(subject::onNext) { it.printStackTrace() }
                b(disposable)
            }
            "done" -> {
                val disposable = (search.searchCompletingBook(index, genreId) as io.reactivex.Single<Any>)
                    .map { BookExtensionPair<Any?>(ExtensionType.BOOK, it) }
                    .onErrorReturn { BookExtensionPair<Any?>(ErrorInfo(-1, it.message ?: ""), null) }
                    .subscribe(subject::onNext) { it.printStackTrace() }
                b(disposable)
            }
            "free" -> {
                val disposable = (search.searchFreeBook(index, genreId) as io.reactivex.Single<Any>)
                    .map { BookExtensionPair<Any?>(ExtensionType.BOOK, it) }
                    .onErrorReturn { BookExtensionPair<Any?>(ErrorInfo(-1, it.message ?: ""), null) }
                    .subscribe(subject::onNext) { it.printStackTrace() }
                b(disposable)
            }
        }
    }
}
