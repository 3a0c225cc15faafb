package com.evbetor.app.ui.bookdetail

import chapter.ChapterResultModel
import com.bumptech.glide.load.engine.bitmap_recycle.a_2
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.CommentRepository
import com.elritix.data.RecommendRepository
import com.elritix.data.SearchRepository
import com.elritix.data.UserDataRepository
import extension.BookExtensionPair
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import schedulers.RxSchedulers

class BookDetailViewModel(
    private val bookId: Int,
    private val bookRepo: BookDataRepository,
    private val bookShelfRepo: BookShelfDataRepository,
    private val userRepo: UserDataRepository,
    private val recommendRepo: RecommendRepository,
    commentRepo: CommentRepository,
    private val searchRepo: SearchRepository
) : a_2(3) {
    /**
     * Becomes true only after a load succeeds within the timeout. Errors and timeouts leave it
     * unchanged.
     */
    var hasLoaded = false

    /**
     * Behavior subjects replay their latest value to new subscribers. The public publish subjects
     * deliver only to subscribers already attached.
     */
    private val createSubject = BehaviorSubject.create<Boolean>()
    private val bookSubject = BehaviorSubject.create<ChapterResultModel>()
    private val bookExtensionSubject = BehaviorSubject.create<Any>()
    private val bookFavSubject = BehaviorSubject.create<Any>()
    private val userSubject = BehaviorSubject.create<Any>()
    private val commentSubject = BehaviorSubject.create<BookExtensionPair>()
    private val resultSubject = BehaviorSubject.create<BookExtensionPair>()
    val errorSubject = PublishSubject.create<Any>()
    val toastSubject = PublishSubject.create<Any>()
    val noticeSubject = PublishSubject.create<BookExtensionPair?>()
    private val loadingSubject = BehaviorSubject.create<Boolean>()
    private val finishSubject = BehaviorSubject.create<Boolean>()

    fun requestBook() {
        b(
            bookRepo.loadBookExtension(bookId)
                .timeout(3000, TimeUnit.MILLISECONDS, RxSchedulers.io())
                .doOnSuccess { hasLoaded = true }
                .ignoreElement().subscribe()
        )
    }

    /**
     * Subscriptions are registered through b so they share the model's lifetime.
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

        // This starts a second, independent load of the same book with the same timeout.
        requestBook()

        b(
            userRepo.observeUser()
                .doOnNext { userSubject.onNext(it) }
                .doOnNext { createSubject.onNext(true) }
                .subscribe()
        )
    }
}
