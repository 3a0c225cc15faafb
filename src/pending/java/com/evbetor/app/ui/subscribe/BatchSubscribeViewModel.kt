package com.evbetor.app.ui.subscribe

import com.google.android.play.core.appupdate.d_2
import com.evbetor.app.ui.BaseViewModel
import com.elritix.data.BookDataRepository
import com.elritix.data.UserDataRepository
import fd.CountPair
import he.ChapterInfo
import he.DiscountInfo
import ie.BookRepository
import ie.UserRepository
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
    val bookRepository: BookRepository = bookRepository
    val userRepository: UserRepository = userRepository
    val availableIdsSubject: BehaviorSubject<List<Int>> = BehaviorSubject.create()
    val chapterInfoSubject: BehaviorSubject<List<ChapterInfo>> = BehaviorSubject.create()
    val countPairSubject: BehaviorSubject<CountPair> = BehaviorSubject.create()
    val countRequestSubject: PublishSubject<Int> = PublishSubject.create()
    val errorSubject: PublishSubject<Pair<Int, String?>> = PublishSubject.create()
    val subscribeRequestSubject: PublishSubject<IntArray> = PublishSubject.create()
    val discountInfoSubject: BehaviorSubject<DiscountInfo> = BehaviorSubject.create()

    /**
     * Each call adds another subscriber to countRequestSubject, so one count request then runs
     * once per call.
     */
    private fun requestSubscribeCount() {

        compositeDisposable.add(
            bookRepository.n()
                .doOnSuccess {
                    chapterInfoSubject.onNext(it.a)
                    // Not tracked by the composite disposable
                    bookRepository.r(bookId)
                        .zipWith(bookRepository.p(bookId, false)) { _, chapters ->
                            chapters.chapters
                        }
                        .onErrorReturnItem(emptyList())
                        .doOnSuccess {
                            // A failed chapter fetch publishes an empty list here.
                            availableIdsSubject.onNext(it)
                        }
                        .subscribe()
                }
                .doOnError { throwable ->
                    errorSubject.onNext(Pair(d_2.G(throwable).code, d_2.G(throwable).desc))
                }
                .subscribe()
        )

        // count must lie between 0 and the number of ids in availableIdsSubject; before any arrive
        // the list is empty. Request errors are reported and completed, keeping this subscription
        // open for later counts.
        compositeDisposable.add(countRequestSubject.flatMapCompletable { count ->
            bookRepository.g(
                bookId,
                (availableIdsSubject.value ?: emptyList()).subList(0, count).toIntArray()
            )
                .zipWith(userRepository.m()) { t1, t2 ->
                    CountPair(t1, t2)
                }
                .doOnSuccess(countPairSubject::onNext)
                .doOnError { throwable ->
                    errorSubject.onNext(Pair(d_2.G(throwable).code, d_2.G(throwable).desc))
                }
                .toCompletable()
                .onErrorComplete()
        }.subscribe())
    }

    fun getBatchSubscribeCount() {
        getUserDiscountInfo()
        // Both requests run independently; neither waits for the other.
        requestSubscribeCount()
    }

    fun getUserDiscountInfo() {
        compositeDisposable.add(
            userRepository.u()
                .doOnNext { discountInfo ->
                    if (discountInfo.a > 0 && discountInfo.c == 0) {
                        // Discount info is published only when a is positive and c is zero;
                        // otherwise the previous value stays.
                        discountInfoSubject.onNext(discountInfo)
                    }
                }
                .subscribe()
        )

    }
}
