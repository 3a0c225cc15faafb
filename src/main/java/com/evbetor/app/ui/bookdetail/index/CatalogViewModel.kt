package com.evbetor.app.ui.bookdetail.index

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import io.reactivex.functions.Consumer
import com.elritix.data.BookDataRepository
import com.elritix.data.DataFetchCallable
import com.elritix.data.UserDataRepository
import io.reactivex.Single
import io.reactivex.internal.operators.single.e_2
import io.reactivex.subjects.PublishSubject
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
    val autoBuySubject: PublishSubject<Boolean> = PublishSubject.create()
    val readStateSubject: PublishSubject<Array<String>> = PublishSubject.create()
    val downloadSubject: PublishSubject<Int> = PublishSubject.create()
    val errorSubject: PublishSubject<BookInfo> = PublishSubject.create()
    val toastSubject: PublishSubject<BookSubscription> = PublishSubject.create()
    /** The signed-in user, as the user stream gives it. */
    val userSubject: PublishSubject<User> = PublishSubject.create()
    /** The reader's place in the book, requested once the catalog is in. */
    val bookCatalogSubject: PublishSubject<ReadLog> = PublishSubject.create()
    /** A failed catalog request, with its description. */
    val errorStateSubject: PublishSubject<Resource<String>> = PublishSubject.create()
    /** Ids of the chapters stored on the device. */
    val cachedChapterIdsSubject: PublishSubject<Set<String>> = PublishSubject.create()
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
