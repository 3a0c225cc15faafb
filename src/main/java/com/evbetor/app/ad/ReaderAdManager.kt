package com.evbetor.app.ad

import io.reactivex.subjects.BehaviorSubject

/**
 * The reader's web ad: its config, whether the ad area is visible, the ad to show and the
 * reader's callbacks. No ad is configured in this build, so readerAd() gives null.
 */
object ReaderAdManager {
    /** openExternal: links open in the browser instead of the ad's WebView. */
    class AdConfig(val openExternal: Boolean)

    /** The ad page and the share (1..100) of readers whose touches reach it. */
    class ReaderAd(val url: String, val touchRate: Int)

    var adConfig: AdConfig? = null
    val adVisible: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    var callback: Any? = null
    var listener: Any? = null
    val disposables = io.reactivex.disposables.CompositeDisposable()

    fun readerAd(): ReaderAd? = null

    /** Nothing is reported for an ad shown: this build has no ad network. */
    fun onReaderAdShown() {
    }
}
