/*
 * Backs the book detail screen by starting Rx pipelines against the repositories and the network
 * api, and pushing their results into BehaviorSubject fields, so a screen that subscribes late
 * still gets the latest value. requestBookDetail fills the book, extension, shelf state, the
 * author's other books, topics and the comment preview. observeBook fills the private subjects
 * from the extension load, favorites and user streams. Every subscription is passed to b from the
 * DisposingViewModel base. Library add and delete report through publish subjects, which reach
 * only observers subscribed at that moment. Several pipelines pass an empty error handler, so a
 * failure there leaves its subject without a new value.
 */
package com.evbetor.app.ui.bookdetail

import chapter.ChapterResultModel
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.CommentDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.SearchDataRepository
import com.elritix.data.UserDataRepository
import androidx.credentials.v_2
import app.model.BookExtension
import domain.BookSubscription
import app.model.BookTopic
import app.model.CommentList
import app.model.Recommend
import app.model.SearchBook
import kotlin.reflect.v_2.Companion.mapBook
import model.Book
import sc.ComponentResource
import sc.ResultFail
import sc.Success
import extension.BookExtensionPair
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import schedulers.RxSchedulers

class BookDetailViewModel(
    val bookId: Int,
    private val bookRepo: BookDataRepository,
    private val bookShelfRepo: BookShelfDataRepository,
    private val userRepo: UserDataRepository,
    private val recommendRepo: RecommendDataRepository,
    private val commentRepo: CommentDataRepository,
    private val searchRepo: SearchDataRepository
) : DisposingViewModel(3) {
    /**
     * Set true by requestBook or observeBook once loadBookExtension succeeds within 3000 ms. It
     * stays false after a timeout or an error.
     */
    var hasLoaded = false

    private val createSubject = BehaviorSubject.create<Boolean>()
    private val bookSubject = BehaviorSubject.create<ChapterResultModel>()
    private val bookExtensionSubject = BehaviorSubject.create<Any>()
    private val bookFavSubject = BehaviorSubject.create<Any>()
    private val userSubject = BehaviorSubject.create<Any>()
    val commentSubject = BehaviorSubject.create<BookExtensionPair>()
    private val resultSubject = BehaviorSubject.create<BookExtensionPair>()
    val errorSubject = PublishSubject.create<Any>()
    val toastSubject = PublishSubject.create<Any>()
    val noticeSubject = PublishSubject.create<BookExtensionPair?>()
    private val loadingSubject = BehaviorSubject.create<Boolean>()
    private val finishSubject = BehaviorSubject.create<Boolean>()

    // What the detail screen observes: the book, its shelf state and the lists shown under it.
    val bookResult = BehaviorSubject.create<ComponentResource<Book>>()
    val bookExtension = BehaviorSubject.create<BookExtension>()
    val bookShelfExtension = BehaviorSubject.create<Boolean>()
    val authorOtherBooks = BehaviorSubject.create<List<SearchBook>>()
    val recommend = BehaviorSubject.create<Recommend>()
    val bookTopics = BehaviorSubject.create<List<BookTopic>>()
    val comments = BehaviorSubject.create<CommentList>()
    val addLibraryResult = PublishSubject.create<ComponentResource<*>>()
    val deleteLibraryResult = PublishSubject.create<ComponentResource<*>>()
    val messages = PublishSubject.create<String>()
    /** The chapter ids the reader bought in this book. */
    val subscriptionIdsSubject = BehaviorSubject.create<BookSubscription>()

    val isLoggedIn: Boolean get() = v_2.H() > 0

    /** Loads the book, then its reading state and the same author's other books. */
    fun requestBookDetail() {
        // subscribeOn(io) with no observeOn means bookResult emits on an io thread. On failure it
        // gets ResultFail code -1 with the error message (an empty string when the message is
        // null) and a null book.
        b(
            v_2.store.network.api.api.getBookDetail(bookId, null)
                .map { it.mapBook }
                .subscribeOn(RxSchedulers.io())
                .subscribe(
                    { bookResult.onNext(ComponentResource(Success, it)) },
                    { bookResult.onNext(ComponentResource(ResultFail(-1, it.message ?: ""), null)) }
                )
        )
        // Each extension emission updates both subjects, the shelf one with the extension's
        // favorite flag, so shelf state follows the extension stream.
        b(
            bookRepo.getBookExtension(bookId)
                .subscribe({
                    bookExtension.onNext(it)
                    bookShelfExtension.onNext(it.favorite)
                }, {})
        )
        b(
            searchRepo.getAuthorOtherBook(bookId)
                .subscribe({ authorOtherBooks.onNext(it) }, {})
        )
        // Topics are requested for the section read from the cache, together with this book id.
        b(recommendRepo.getBookDetailBookTopic(v_2.store.cache.section(), bookId).subscribe({ bookTopics.onNext(it) }, {}))
        // The comment preview: the first page of the recommended and of the latest comments, as the comment page asks for them.
        b(io.reactivex.Single.zip(commentRepo.listAllComments(bookId, 1, 1, 0), commentRepo.listAllComments(bookId, null, 2, 0),
            io.reactivex.functions.BiFunction { r: List<com.elritix.data.CommentSubscriber>, l: List<com.elritix.data.CommentSubscriber> ->
                CommentList(ArrayList<Any>(r.map(::toComment)), ArrayList<Any>(l.map(::toComment))) }).subscribe(CommentSubscriber(this)::invoke, {}))
    }

    /** The list row of a data-layer comment (as the comment page's CommentLoader makes it). */
    private fun toComment(item: com.elritix.data.CommentSubscriber): app.model.Comment = item.comment.let {
        // Sticky maps to 1 and non-sticky to 0. Rank comes from the wrapper item, every other
        // varying field from its comment, and the remaining arguments are fixed constants.
        app.model.Comment(it.id, 0, it.bookId, if (it.isSticky) 1 else 0, item.rank, it.commentId, it.userId, "", it.content,
            it.timeSeconds, it.time, 0, it.upsCount, it.username, it.avatarUrl, it.isVrank, false, null, null, false)
    }

    /** Fetching the bought chapter ids stores them locally for the reader and the index. */
    fun requestSubscriptionIds() {
        // Ids go to a SubscriptionIdsSubscriber holding this view model, and errors are dropped.
        b(bookRepo.getSubscriptionChapterIds(bookId).subscribe(SubscriptionIdsSubscriber(this), {}))
    }

    /**
     * Success pushes a Success resource with null data. Errors go to AddToLibraryErrorSubscriber,
     * which is given this view model.
     */
    fun addToLibrary() {
        b(
            bookShelfRepo.addToDefaultLibrary(bookId)
                .subscribe(
                    { addLibraryResult.onNext(ComponentResource(Success, null)) },
                    AddToLibraryErrorSubscriber(this)
                )
        )
    }

    /**
     * Same shape as addToLibrary: success emits a Success resource with null data on
     * deleteLibraryResult, and errors go to DeleteFromLibraryErrorSubscriber.
     */
    fun deleteFromLibrary() {
        b(
            bookShelfRepo.deleteSingleBookShelf(bookId)
                .subscribe(
                    { deleteLibraryResult.onNext(ComponentResource(Success, null)) },
                    DeleteFromLibraryErrorSubscriber(this)
                )
        )
    }

    fun clearDisposables() = e()

    /**
     * Runs loadBookExtension only for the hasLoaded side effect: ignoreElement drops the value,
     * and a load slower than 3000 ms fails with a timeout scheduled on the io scheduler.
     */
    fun requestBook() {
        b(
            bookRepo.loadBookExtension(bookId)
                .timeout(3000, TimeUnit.MILLISECONDS, RxSchedulers.io())
                .doOnSuccess { hasLoaded = true }
                .ignoreElement().subscribe()
        )
    }

    /**
     * Starts its own timed loadBookExtension, and requestBook at the end starts another, so either
     * success sets hasLoaded. On error loadingSubject gets false. On success map wraps the value
     * in ChapterResultModel and pushes it to bookSubject as a side effect.
     */
    fun observeBook() {
        b(
            bookRepo.loadBookExtension(bookId).timeout(3000, TimeUnit.MILLISECONDS, RxSchedulers.io())
                .doOnError { loadingSubject.onNext(false) }
                .doOnSuccess { hasLoaded = true }
                .toFlowable()
                .map { ChapterResultModel(it).also { result -> bookSubject.onNext(result) } }
                .subscribe()
        )

        b(
            bookRepo.getBookExtension(bookId)
                .doOnNext { bookExtensionSubject.onNext(it) }
                .subscribe()
        )

        b(
            bookShelfRepo.getFavoriteBookShelf(bookId)
                .doOnNext { bookFavSubject.onNext(it) }
                .subscribe()
        )

        requestBook()

        // Each user emission goes to userSubject first and then sets createSubject to true, so
        // createSubject turns true with the first user value.
        b(
            userRepo.rxUser()
                .doOnNext { userSubject.onNext(it) }
                .doOnNext { createSubject.onNext(true) }
                .subscribe()
        )
    }
}
