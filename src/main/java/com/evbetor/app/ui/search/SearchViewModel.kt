/*
 * Drives the search result screen. Each search fetches one page of books with the current tag,
 * category and status filters, wraps the response and pushes it to resultSubject. A generation
 * counter makes requestSearchResult ignore responses from searches it has replaced. Title lookups
 * go to bookSearchResult, and keyword saves run on an I/O thread through TaskRunnable. Request
 * subscriptions stay in disposables until d() clears them.
 */
package com.evbetor.app.ui.search

import androidx.lifecycle.t1_2
import com.evbetor.app.ui.comment.ResultMapper
import com.elritix.data.SearchRepository
import io.reactivex.internal.observers.ConsumerSingleObserver
import app.model.SearchBook
import sc.BookExtensionPair
import sc.GenreLoadingState

class SearchViewModel(val repository: SearchRepository, val type: Int) : t1_2() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val historySubject = androidx.work.impl.d_2.i("create(...)")
    var currentKeyword: String = ""

    val hintSubject: io.reactivex.subjects.PublishSubject<BookExtensionPair<Any?>> = io.reactivex.subjects.PublishSubject.create()
    /**
     * This is the page index passed to the repository. requestSearchResult resets it to 0, and
     * requestMoreSearchResult reads it without changing it.
     */
    var page: Int = 0
    var searchObserver: ConsumerSingleObserver<*>? =
        null
    /**
     * Each call to requestSearchResult bumps this value, and callbacks compare their captured copy
     * against it to spot stale responses.
     */
    private var searchGeneration = 0
    /**
     * Only the second element of tagFilter is sent, as a String, while category and status send
     * their first element, as an Int.
     */
    var tagFilter: kotlin.Pair<*, *>? = null
    val resultSubject: io.reactivex.subjects.PublishSubject<BookExtensionPair<Any?>> = io.reactivex.subjects.PublishSubject.create()
    var categoryFilter: kotlin.Pair<*, *>? = null
    var statusFilter: kotlin.Pair<*, *>? = null
    val loadingSubject: io.reactivex.subjects.PublishSubject<BookExtensionPair<Any?>> = io.reactivex.subjects.PublishSubject.create()
    val bookSearchResult: io.reactivex.subjects.PublishSubject<Pair<String, List<SearchBook>>> = io.reactivex.subjects.PublishSubject.create()

    /** Looks books up by title; the matches go to bookSearchResult with the name asked for. */
    fun searchBookByName(name: String) {
        // Pairing the results with the name lets a subscriber match them to the right query when
        // lookups overlap.
        disposables.add(repository.searchBookByName(name).subscribe({
            @Suppress("UNCHECKED_CAST")
            bookSearchResult.onNext(name to (it as List<SearchBook>))
        }, { it.printStackTrace() }))
    }

    override fun d() {
        disposables.clear()
    }

    /**
     * Saves the keyword to the search history in the background.
     */
    fun saveSearchHistory(keyword: String) {
        // Kind 0 makes TaskRunnable insert the keyword as a SearchHistory row.
        val task = TaskRunnable(this, keyword, 0)
        io.reactivex.Completable.fromAction(task)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe()
    }

    /**
     * Loads the current page of search results for the keyword.
     */
    fun requestMoreSearchResult(keyword: String) {
        val search = repository.searchBook(
            type, keyword, page,
            tagFilter?.second as String?,
            categoryFilter?.first as Int?,
            statusFilter?.first as Int?,
            intArrayOf(
                1, 2
            )
        )
        // Each result is wrapped as BookExtensionPair(sc.ExtensionType, result) before it reaches
        // resultSubject.
        val mapped = io.reactivex.internal.operators.single.f(
            search,
            CallbackAdapter(22) { result -> BookExtensionPair(sc.ExtensionType, result) },
            2
        )
        val fallback = io.reactivex.internal.operators.single.c_2(mapped, ResultMapper(9), null, 1)
        val disposable = io.reactivex.internal.operators.single.e_2(
            fallback,
            CallbackAdapter(15) { resource -> resultSubject.onNext(resource as BookExtensionPair<Any?>) },
            1
        ).e()

        disposables.add(disposable)
    }

    /**
     * Starts a new search from the first page and reports the search event.
     */
    fun requestSearchResult(keyword: String) {
        // Example: searching "a" takes generation 1, then searching "b" takes 2. If the "a"
        // response arrives last, 1 != 2, so it neither sets currentKeyword nor reaches
        // resultSubject.
        val generation = ++searchGeneration
        page = 0
        // This is always true right after the reset, so a LOADING state is pushed before every new
        // search.
        if (page == 0) {
            resultSubject.onNext(
                BookExtensionPair(
                    GenreLoadingState.LOADING, null
                )
            )
        }
        val search = repository.searchBook(
            type, keyword, page,
            tagFilter?.second as String?,
            categoryFilter?.first as Int?,
            statusFilter?.first as Int?,
            intArrayOf(1, 2)
        )
        // currentKeyword changes only when the response belongs to the newest search.
        val checked = io.reactivex.internal.operators.single.e_2(
            search,
            CallbackAdapter(19) { if (generation == searchGeneration) currentKeyword = keyword },
            1
        )
        val mapped = io.reactivex.internal.operators.single.f(
            checked,
            CallbackAdapter(20) { result -> BookExtensionPair(sc.ExtensionType, result) },
            2
        )
        val fallback = io.reactivex.internal.operators.single.c_2(mapped, ResultMapper(8), null, 1)
        val disposable = io.reactivex.internal.operators.single.e_2(
            fallback,
            CallbackAdapter(21) { resource ->
                if (generation == searchGeneration) resultSubject.onNext(resource as BookExtensionPair<Any?>)
            },
            1
        ).e()

        disposables.add(disposable)
        com.bumptech.glide.c_2.a.s("fb_mobile_search")
        com.bumptech.glide.c_2.b.analytics.a(null, "search")
    }
}
