package com.torletor.app.ui.model_helpers

import androidx.lifecycle.ViewModel
import group.deny.app.analytics.AnalyticsEvents
import com.torletor.app.ui.message.RxFunctionAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.b_2
import io.reactivex.internal.operators.observable.k_2
import java.util.concurrent.TimeUnit
import reactive.Observables
import schedulers.RxSchedulers

/**
 * Starts a 1-second exposure timer per id for books, recommendations and messages. Ids already in
 * a shown set are ignored.
 */
class SensorsAnalyticsViewModel : ViewModel() {

    private val shownBookIds = HashSet<String>()
    private val shownRecommendIds = HashSet<String>()
    private val shownMessageIds = HashSet<String>()

    private val bookTimers = HashMap<String, Disposable>()
    private val recommendTimers = HashMap<String, Disposable>()
    private val messageTimers = HashMap<String, Disposable>()

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.e()
        shownBookIds.clear()
        bookTimers.clear()
        recommendTimers.clear()
        shownRecommendIds.clear()
    }

    fun startOrCancelBookShowTimer(
        show: Boolean,
        page: String,
        sensorData: ItemSensorData
    ) {
        val bookId: String = sensorData.bookId
        // A shown id ignores both start and cancel requests.
        if (shownBookIds.contains(bookId)) return

        if (show) {

            // At most one pending timer exists per id, so a repeated show while one is pending
            // does nothing.
            if (bookTimers[bookId] != null) return

            // The timer fires after 1000 ms on RxSchedulers.background, so an item hidden before
            // then never reaches BookShowTimer.
            val timer = k_2(
                Observables.timer(1000L, TimeUnit.MILLISECONDS, RxSchedulers.background),
                RxFunctionAdapter(
                    1,
                    BookShowTimer(
                        sensorData = sensorData,
                        page = page,
                        viewModel = this,
                        bookId = bookId,
                    )
                ),
                b_2.d,
                b_2.c
            ).e()
            bookTimers[bookId] = timer
            disposables.b(timer)
        } else {
            // Hiding drops the timer from both the map and disposables. An id without a timer is
            // ignored.
            bookTimers.remove(bookId)?.let {
                disposables.a(it)
            }
        }
    }


    /**
     * Follows the same rules as the book timer, keyed by messageId. The other arguments are handed
     * unchanged to MessageShowTimer.
     */
    fun startOrCancelMessageShowTimer(
        show: Boolean,
        messageId: String,
        messageType: String,
        url: String?,
        isRead: Boolean,
        enablePin: Boolean,
    ) {
        if (shownMessageIds.contains(messageId)) return
        if (show) {
            if (messageTimers[messageId] != null) return
            val timer = k_2(
                Observables.timer(1000L, TimeUnit.MILLISECONDS, RxSchedulers.background),
                RxFunctionAdapter(
                    2,
                    MessageShowTimer(
                        messageId = messageId,
                        messageType = messageType,
                        url = url,
                        isRead = isRead,
                        enablePin = enablePin,
                        viewModel = this,
                    )
                ),
                b_2.d,
                b_2.c
            ).e()
            messageTimers[messageId] = timer
            disposables.b(timer)
        } else {
            messageTimers.remove(messageId)?.let {
                disposables.a(it)
            }
        }
    }


    /**
     * Keyed by recommendId, with the same rules as the book timer. indexInPage is passed on as
     * pageNo.
     */
    fun startRecommendShowTimer(
        indexInPage: Int,
        recommendId: String,
        show: Boolean,
        page: String,
    ) {
        if (shownRecommendIds.contains(recommendId)) return
        if (show) {

            if (recommendTimers[recommendId] != null) return

            val timer = k_2(
                Observables.timer(1000L, TimeUnit.MILLISECONDS, RxSchedulers.background),
                RxFunctionAdapter(
                    3,
                    RecommendShowTimer(
                        recommendId = recommendId,
                        page = page,
                        pageNo = indexInPage,
                        viewModel = this,
                    )
                ),
                b_2.d,
                b_2.c
            ).e()
            recommendTimers[recommendId] = timer
            disposables.b(timer)
        } else {
            recommendTimers.remove(recommendId)?.let {
                disposables.a(it)
            }
        }
    }

    /** Book exposure on a page; an item without sensor data is not tracked. */
    fun trackBookShow(show: Boolean, page: String, sensorData: ItemSensorData?) {
        if (sensorData != null) startOrCancelBookShowTimer(show, page, sensorData)
    }

    fun trackRecommendShow(indexInPage: Int, recommendId: String, show: Boolean, page: String) {
        startRecommendShowTimer(indexInPage, recommendId, show, page)
    }

    fun trackBookClick(book: app.model.Book?, page: String) {
        if (book != null) AnalyticsEvents.trackBookClick(0, 0, null, page, null, book.id.toString())
    }

    fun trackRecommendClick(position: Int, recommendId: String?, page: String) {
        AnalyticsEvents.trackItemClick(recommendId ?: "", "recommend", page, position)
    }

    fun trackSpecialAdsClick(position: Int, adId: String?, page: String) {
        AnalyticsEvents.trackItemClick(adId ?: "", "special_ads", page, position)
    }

    fun trackBannerShow(bannerType: String, bannerId: String, bannerPosition: Int) {
        AnalyticsEvents.trackItemClick(bannerId, "banner_show", bannerType, bannerPosition)
    }
}
