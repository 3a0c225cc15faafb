/*
 * Fetches home page data and further recommendation batches from StoreDataRepository and publishes
 * every outcome on a PublishSubject, which only reaches observers already subscribed. Failures
 * turn into a BookExtensionPair of ErrorInfo(-1, message) with a null value, so they arrive as
 * ordinary items.
 */
package com.torletor.app.ui.bookstore.fragmnet

import androidx.work.impl.d_2
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.evbetor.app.ad.AdUtils
import com.elritix.data.StoreDataRepository
import io.reactivex.Flowable
import io.reactivex.functions.Function4
import app.model.Banner
import app.model.StoreNavigation as Navigation2
import app.model.StoreRecommend
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType

class HomeStoreViewModel(private val storeRepository: StoreDataRepository) : DisposingViewModel(3) {
    val recommendSubject = io.reactivex.subjects.PublishSubject.create<BookExtensionPair<HomePage>>()
    val resultSubject = io.reactivex.subjects.PublishSubject.create<BookExtensionPair<Any>>()
    /**
     * Sent as the page to every repository call here; this class only reads it.
     */
    var currentPage: Int = 1

    /** Drops the requests still running, before the page is asked for again. */
    fun reset() {
        disposables.clear()
    }

    fun requestMoreRecommends(lastBookCount: Int) {
        // onErrorReturn comes before doOnSuccess, so a failure is pushed to resultSubject too, and
        // this class only ever calls onNext on it.
        val recommendRequest = storeRepository.getStoreMoreRecommend(currentPage, "", lastBookCount, 14)
                .map { BookExtensionPair<Any>(ExtensionType, it) }
                .onErrorReturn { BookExtensionPair(ErrorInfo(-1, it.message ?: ""), null) }
                .doOnSuccess { resultSubject.onNext(it) }
        b(recommendRequest.subscribe())
    }

    fun requestHomeData(refresh: Boolean) {
        // combineLatest emits once all sources have emitted, then again whenever one emits anew;
        // an error in any source ends the stream after one error pair.
        val disposable = Flowable.combineLatest(Flowable.just(true), storeRepository.getStoreBanner(currentPage, refresh) as Flowable<List<Banner>>, storeRepository.getStoreNavigation(currentPage, null, refresh) as Flowable<List<Navigation2>>, storeRepository.getStoreRecommend(currentPage, refresh = refresh) as Flowable<List<StoreRecommend>>, Function4<Boolean, List<Banner>, List<Navigation2>, List<StoreRecommend>, HomePage> { t1, t2, t3, t4 ->
            HomePage(t1, t2, t3, t4)
        })
                .map { BookExtensionPair(ExtensionType, it) }
                .onErrorReturn { BookExtensionPair(ErrorInfo(-1, it.message ?: ""), null) }
                .doOnNext { recommendSubject.onNext(it) }
                .subscribe()
        b(disposable)
    }


}
