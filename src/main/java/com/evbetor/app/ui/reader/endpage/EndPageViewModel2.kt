/*
 * Holds the end page's data in Rx subjects that the screen reads or observes. loadEndPage must run
 * first: it fetches the book into fetchBookSubject, wires pageSubject to recommendation requests
 * whose results, success or error, go to endPageBookSubject, then requests page 0 and mirrors the
 * user stream into userSubject. Each subscription is handed to b.
 */
package com.evbetor.app.ui.reader.endpage

import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.UserDataRepository
import errors.ErrorMapper
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import model.Book
import app.model.ExtendBookShelf
import app.model2.User

class EndPageViewModel2(
    val userRepo: UserDataRepository,
    val bookId: Int,
    val bookRepo: BookDataRepository,
    val recommendRepository: RecommendDataRepository,
    val mBookShelfRepository: BookShelfDataRepository,
) : com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {

    /**
     * A BehaviorSubject, so the click listener can read the latest user synchronously through
     * value.
     */
    val userSubject: BehaviorSubject<User> = BehaviorSubject.create()
    val fetchBookSubject: BehaviorSubject<model.Book> = BehaviorSubject.create()
    val endPageBookSubject: BehaviorSubject<EndPageBase> = BehaviorSubject.create()
    val pageSubject: PublishSubject<Int> = PublishSubject.create()
    val priseErrorSubject: BehaviorSubject<String> = BehaviorSubject.create()
    val bookShelfSubject: BehaviorSubject<List<ExtendBookShelf>> = BehaviorSubject.create()

    fun loadEndPage() {
        val disposable = bookRepo.loadBookShelf(bookId, false)
            .subscribe({
                fetchBookSubject.onNext(it)
            }, Throwable::printStackTrace)
        b(disposable)
        // Each page number pushed into pageSubject loads another batch of end page books
        b(
            pageSubject
                .flatMapSingle { page ->
                    recommendRepository.getEndPageBooks(bookId, page)
                        .map<EndPageBase> { Success(it) }
                        .onErrorReturn(this::mapError)
                }
                .doOnNext {
                    // Errors were already turned into Error values, so a failed page reaches
                    // subscribers without ending the stream; flatMapSingle may emit pages out of
                    // request order.
                    endPageBookSubject.onNext(it)
                }
                .subscribe()
        )
        // Must follow the subscription above: a PublishSubject does not replay, so a page 0 pushed
        // earlier would be lost.
        pageSubject.onNext(0)
        b(
            userRepo.rxUser()
                .doOnNext {
                    userSubject.onNext(it)
                }
                .subscribe()
        )
    }

    /** Reads the reader's shelf, newest read first, into bookShelfSubject. */
    fun getBookShelf() {
        b(
            mBookShelfRepository.getBookShelfSortByTime()
                .subscribe({ bookShelfSubject.onNext(it as List<ExtendBookShelf>) }, Throwable::printStackTrace)
        )
    }

    private fun mapError(ex: Throwable): Error {
        // Maps the throwable twice, taking the code from one result and desc from the other.
        return Error(ErrorMapper.fromThrowable(ex).code, ErrorMapper.fromThrowable(ex).desc)
    }

}
