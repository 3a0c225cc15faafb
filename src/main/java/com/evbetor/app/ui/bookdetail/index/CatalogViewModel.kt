package com.evbetor.app.ui.bookdetail.index

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import io.reactivex.functions.Consumer
import com.elritix.data.BookDataRepository
import com.elritix.data.DataFetchCallable
import com.elritix.data.UserDataRepository
import io.reactivex.Single
import io.reactivex.internal.operators.single.e_2
import io.reactivex.subjects.c_2
import app.model.Book
import app.model.BookInfo
import app.model.Chapter
import domain.BookSubscription
import app.model.ReadLog
import app.model2.User
import rc.Resource
import schedulers.RxSchedulers

/**
 * Bound to one book: every request uses the bookId given here.
 */
class CatalogViewModel(
    val bookId: Int,
    val userRepo: UserDataRepository,
    val bookRepo: BookDataRepository
) : DisposingViewModel(3) {

    // Keeps the latest value: the first answer can come before the view subscribes.
    val chapterListSubject: io.reactivex.subjects.BehaviorSubject<Book> = io.reactivex.subjects.BehaviorSubject.create()
    // Keeps the latest value: the first answer can come before the view subscribes.
    val chapterBuySubject: io.reactivex.subjects.BehaviorSubject<List<Chapter>> = io.reactivex.subjects.BehaviorSubject.create()
    val autoBuySubject: c_2<Boolean> = c_2.create()
    val readStateSubject: c_2<Array<String>> = c_2.create()
    val downloadSubject: c_2<Int> = c_2.create()
    val errorSubject: c_2<BookInfo> = c_2.create()
    val toastSubject: c_2<BookSubscription> = c_2.create()
    /** The signed-in user, as the user stream gives it. */
    val userSubject: c_2<User> = c_2.create()
    /** The reader's place in the book, requested once the catalog is in. */
    val bookCatalogSubject: c_2<ReadLog> = c_2.create()
    /** A failed catalog request, with its description. */
    val errorStateSubject: c_2<Resource<String>> = c_2.create()
    /** Ids of the chapters stored on the device. */
    val cachedChapterIdsSubject: c_2<Set<String>> = c_2.create()
    var isLoading = false

    fun requestLocalChapters() {
        // Loads the ids of the chapters stored on the device, on the scheduler.
        val chapters = Single.fromCallable(DataFetchCallable(bookRepo, bookId, 2))
            .flatMap { it as io.reactivex.SingleSource<*> }
            .subscribeOn(RxSchedulers.io)
        // Each id list the local load emits is passed unchanged to readStateSubject.
        b(
            e_2(
                chapters,
                Consumer<Any?> { ids -> @Suppress("UNCHECKED_CAST") readStateSubject.onNext(ids as Array<String>) },
                1
            ).e()
        )
    }
}
