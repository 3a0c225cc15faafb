/*
 * Reports item exposure and clicks for analytics. Book, recommendation and message exposures each
 * start a one-second timer on the computation scheduler when an item is shown, and dispose it if
 * the item is hidden first, so only items kept on screen for a second reach the timer's
 * subscriber. Each kind keeps a map of pending timers by id and a set of ids that, once present,
 * turn every later show or hide for that id into a no-op. Clicks and banner events go straight to
 * AnalyticsEvents.
 */
package com.torletor.app.ui.model_helpers

import androidx.lifecycle.ViewModel
import group.deny.app.analytics.AnalyticsEvents
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SensorsAnalyticsViewModel : ViewModel() {

    /**
     * Membership here makes the matching start-or-cancel method return at once.
     */
    internal val shownBookIds = HashSet<String>()
    internal val shownRecommendIds = HashSet<String>()
    internal val shownMessageIds = HashSet<String>()

    /**
     * These map pending timers by id; an entry means a show is counting down, and a second show
     * for that id is ignored.
     */
    internal val bookTimers = HashMap<String, Disposable>()
    internal val recommendTimers = HashMap<String, Disposable>()
    internal val messageTimers = HashMap<String, Disposable>()

    /**
     * Holds every pending timer, so onCleared disposes any that have not yet fired.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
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
        if (shownBookIds.contains(bookId)) return

        if (show) {

            // A show while a timer is pending keeps the original start time instead of restarting
            // it.
            if (bookTimers[bookId] != null) return

            val timer = Observable.timer(1000L, TimeUnit.MILLISECONDS, Schedulers.computation()).subscribe(
                    BookShowTimer(
                        sensorData = sensorData,
                        page = page,
                        viewModel = this,
                        bookId = bookId,
                    )
                )
            bookTimers[bookId] = timer
            disposables.add(timer)
        } else {
            // CompositeDisposable.remove also disposes the timer, so a hide within one second
            // cancels the report; hiding an id with no timer does nothing.
            bookTimers.remove(bookId)?.let {
                disposables.remove(it)
            }
        }
    }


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
            val timer = Observable.timer(1000L, TimeUnit.MILLISECONDS, Schedulers.computation()).subscribe(
                    MessageShowTimer(
                        messageId = messageId,
                        messageType = messageType,
                        url = url,
                        isRead = isRead,
                        enablePin = enablePin,
                        viewModel = this,
                    )
                )
            messageTimers[messageId] = timer
            disposables.add(timer)
        } else {
            messageTimers.remove(messageId)?.let {
                disposables.remove(it)
            }
        }
    }


    fun startRecommendShowTimer(
        indexInPage: Int,
        recommendId: String,
        show: Boolean,
        page: String,
    ) {
        if (shownRecommendIds.contains(recommendId)) return
        if (show) {

            if (recommendTimers[recommendId] != null) return

            // A recommendation shown at 0 ms and hidden at 600 ms has its timer disposed before it
            // emits; if it is hidden at 1200 ms, the timer has already emitted and disposing it
            // changes nothing.
            val timer = Observable.timer(1000L, TimeUnit.MILLISECONDS, Schedulers.computation()).subscribe(
                    RecommendShowTimer(
                        recommendId = recommendId,
                        page = page,
                        pageNo = indexInPage,
                        viewModel = this,
                    )
                )
            recommendTimers[recommendId] = timer
            disposables.add(timer)
        } else {
            recommendTimers.remove(recommendId)?.let {
                disposables.remove(it)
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
        // Only the book id is passed; the other arguments are fixed zeros and nulls.
        if (book != null) AnalyticsEvents.trackBookClick(0, 0, null, page, null, book.id.toString())
    }

    fun trackRecommendClick(position: Int, recommendId: String?, page: String) {
        // A null id is sent as an empty string, tagged as a recommendation.
        AnalyticsEvents.trackItemClick(recommendId ?: "", "recommend", page, position)
    }

    fun trackSpecialAdsClick(position: Int, adId: String?, page: String) {
        AnalyticsEvents.trackItemClick(adId ?: "", "special_ads", page, position)
    }

    fun trackBannerShow(bannerType: String, bannerId: String, bannerPosition: Int) {
        // Banner exposure goes through the click call, with a banner_show tag and the banner type
        // in the page slot.
        AnalyticsEvents.trackItemClick(bannerId, "banner_show", bannerType, bannerPosition)
    }

    /** A message row shown or hidden: the message's book id, image and fold state go with it. */
    fun trackMessageShow(show: Boolean, messageId: String, messageType: String, bookId: String?, hasImage: Boolean, isFold: Boolean) =
        startOrCancelMessageShowTimer(show, messageId, messageType, bookId, hasImage, isFold)

    /** A recommendation shown or hidden on a page, at the position its sensor data gives. */
    fun trackRecommendVisible(show: Boolean, page: String, sensorData: ItemSensorData) =
        startRecommendShowTimer(sensorData.indexInPage, sensorData.recommendId ?: sensorData.bookId, show, page)

    /**
     * This works the same as trackRecommendShow, with the arguments in the same order.
     */
    fun trackRecommendFullVisible(indexInPage: Int, recommendId: String, show: Boolean, page: String) =
        startRecommendShowTimer(indexInPage, recommendId, show, page)
}
