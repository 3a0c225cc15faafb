package com.torletor.app.ui.bookstore.pages

import androidx.lifecycle.ViewModel
import com.evbetor.app.ad.AdUtils
import com.qiyukf.nimlib.session.z_2
import com.elritix.data.StoreDataRepository
import com.torletor.app.ui.bookstore.fragmnet.ConsumerFunction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.r_2
import io.reactivex.internal.operators.flowable.t0_2

class HomeViewModel(
    val storeRepository: StoreDataRepository,
    val pageType: Int,
    val categoryId: Int
) : ViewModel() {
    /**
     * Holds the subscription of every request this view model starts.
     */
    private val disposables = CompositeDisposable()
    val pageSubject = AdUtils.createSubject("create(...)")
    val errorSubject = androidx.work.impl.d_2.i("create(...)")

    /**
     * The first page loads as soon as the view model is created, with refresh false.
     */
    init {
        requestHomeData(false)
    }

    override fun onCleared() {
        disposables.e()
    }

    /**
     * moreBooksSize is the offset. For example, with 20 books shown the request covers the next
     * 10.
     */
    fun requestMoreRecommends(moreBooksSize: Int) {
        // Ten more recommended books, starting after the ones already loaded
        val recommendRequest = io.reactivex.internal.operators.single.e_2(
            io.reactivex.internal.operators.single.c_2(
                io.reactivex.internal.operators.single.f(
                    storeRepository.getChannelMoreRecommend(moreBooksSize, "", categoryId, 10),
                    ConsumerFunction(17, { moreBooks: Any -> Result.success(moreBooks) }),
                    2
                ),
                z_2(14),
                null,
                1
            ),
            ConsumerFunction(18, { result: Result<Any> -> errorSubject.onNext(result) }),
            1
        )
        // The subscription is kept in disposables along with the page requests.
        disposables.b(recommendRequest.e())
    }

    fun requestHomeData(refresh: Boolean) {
        // Each value from the repository is wrapped as a success Result.
        val homeData = t0_2(
            storeRepository.getNewTypeStoreRecommend(categoryId, refresh, pageType),
            ConsumerFunction(14, { data: Any -> Result.success(data) }),
            1
        )
        // Errors become a failure Result, so the page stream gets them as values instead of
        // ending.
        val homeResult = t0_2(
            homeData,
            ConsumerFunction(15, { error: Throwable -> Result.failure<Any>(error) }),
            0
        )
        // Both success and failure Results are pushed to pageSubject.
        disposables.b(
            r_2(
                homeResult,
                ConsumerFunction(16, { result: Result<Any> -> pageSubject.onNext(result) }),
                Functions.d,
                Functions.c
            ).f()
        )
    }
}
