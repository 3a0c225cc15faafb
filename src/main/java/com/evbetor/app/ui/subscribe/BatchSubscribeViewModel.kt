package com.evbetor.app.ui.subscribe

import com.google.android.play.core.appupdate.d_2
import com.evbetor.app.ui.BaseViewModel
import com.elritix.data.BookDataRepository
import com.elritix.data.BookLoadCallable
import com.elritix.data.observeUser
import com.elritix.data.w0
import io.reactivex.Completable
import io.reactivex.Single
import com.elritix.data.network.request.ChapterBatchModel
import com.evbetor.app.ui.search.TaskRunnable
import kotlin.reflect.v_2
import app.model.Chapter
import com.elritix.data.UserDataRepository
import app.model.BatchSubscribeItem
import app.model.DiscountInfo
import subscription.BatchSubscribeInfoPage
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlin.Pair

class BatchSubscribeViewModel(
    val bookId: Int,
    val requestNumber: Int,
    bookRepository: BookDataRepository,
    val totalAvailable: Int,
    userRepository: UserDataRepository
) : BaseViewModel() {
    val bookRepository: BookDataRepository = bookRepository
    val userRepository: UserDataRepository = userRepository
    /** Ids of the chapters that can still be bought, in reading order. */
    val chaptersSubject: BehaviorSubject<List<Int>> = BehaviorSubject.create()
    /** The batch sizes offered, with their discounts. */
    val discountSubject: BehaviorSubject<List<BatchSubscribeItem>> = BehaviorSubject.create()
    /** The price and balance page for the chosen batch. */
    val resultSubject: BehaviorSubject<BatchSubscribeInfoPage> = BehaviorSubject.create()
    /** Each value asks for the page of that many chapters. */
    val observerCount: PublishSubject<Int> = PublishSubject.create()
    /** Request errors as (code, message). */
    val discountInfo: PublishSubject<Pair<Int, String>> = PublishSubject.create()
    /** The chapter ids bought by a batch subscription. */
    val batchCountInfo: PublishSubject<IntArray> = PublishSubject.create()
    val discountInfoSubject: BehaviorSubject<DiscountInfo> = BehaviorSubject.create()

    /**
     * Each call adds another subscriber to observerCount, so one count request then runs
     * once per call.
     */
    private fun requestSubscribeCount() {

        disposables.add(
            bookRepository.getBatchSubscribeCount()
                .doOnSuccess {
                    discountSubject.onNext(it.data as List<BatchSubscribeItem>)
                    // Not tracked by the composite disposable
                    @Suppress("UNCHECKED_CAST")
                    bookRepository.getSubscriptionChapterIds(bookId)
                        .zipWith(BookLoadCallable(bookRepository, bookId, 0, false).call() as Single<List<Chapter>>) { bought, chapters ->
                            // The paid chapters from the requested one on that are not bought yet.
                            chapters.drop(chapters.indexOfFirst { it.id == requestNumber }.coerceAtLeast(0))
                                .filter { it.vip == 1 && it.id !in bought.chapterIds }
                                .map { it.id }
                        }
                        .onErrorReturnItem(emptyList())
                        .doOnSuccess {
                            // A failed chapter fetch publishes an empty list here.
                            chaptersSubject.onNext(it)
                        }
                        .subscribe()
                }
                .doOnError { throwable ->
                    discountInfo.onNext(Pair(d_2.G(throwable).code, d_2.G(throwable).desc))
                }
                .subscribe()
        )

        // count must lie between 0 and the number of ids in chaptersSubject; before any arrive
        // the list is empty. Request errors are reported and completed, keeping this subscription
        // open for later counts.
        disposables.add(observerCount.flatMapCompletable { count ->
            bookRepository.getBatchSubscribeInfo(
                bookId,
                (chaptersSubject.value ?: emptyList()).subList(0, count).toIntArray()
            )
                .zipWith(userRepository.observeUser().firstOrError().map { v_2.w0(it) }) { t1, t2 ->
                    BatchSubscribeInfoPage(t1, t2)
                }
                .doOnSuccess(resultSubject::onNext)
                .doOnError { throwable ->
                    discountInfo.onNext(Pair(d_2.G(throwable).code, d_2.G(throwable).desc))
                }
                .toCompletable()
                .onErrorComplete()
        }.subscribe())
    }

    fun loadBatchSubscribeCount() {
        loadUserDiscountInfo()
        // Both requests run independently; neither waits for the other.
        requestSubscribeCount()
    }

    /**
     * Buys the first count chapters of chaptersSubject; their ids then go to batchCountInfo, and
     * a failure to discountInfo.
     */
    fun subscribeChapters(count: Int) {
        val ids = (chaptersSubject.value ?: emptyList()).subList(0, count).toIntArray()
        disposables.add(
            bookRepository.store.network.api.api.batchChapters(ChapterBatchModel(bookId, ids))
                .ignoreElement()
                .doOnComplete(com.elritix.data.DelayedTask(bookRepository, 1)) // coins spent: the kept balance is refreshed, as after a reward
                .andThen(Completable.fromAction(TaskRunnable(this, ids, 1)))
                .subscribe({ }, SubscribeChaptersErrorHandler(this))
        )
    }

    fun loadUserDiscountInfo() {
        disposables.add(
            userRepository.getUserDiscountInfo()
                .doOnNext { discountInfo ->
                    if (discountInfo.discount > 0 && discountInfo.expiry == 0) {
                        // Discount info is published only when a is positive and c is zero;
                        // otherwise the previous value stays.
                        discountInfoSubject.onNext(discountInfo)
                    }
                }
                .subscribe()
        )

    }
}
