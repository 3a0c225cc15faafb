/*
 * Reports a failed chapter purchase from subscribeChapters by sending the throwable's code and
 * desc, as read through d_2.G, to discountInfo.
 */
package com.evbetor.app.ui.subscribe

import com.google.android.play.core.appupdate.d_2
import kotlin.Pair
import kotlin.Unit

internal class SubscribeChaptersErrorHandler(private val model: BatchSubscribeViewModel) :
    (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        model.discountInfo.onNext(
            Pair(
                d_2.G(t).code,
                d_2.G(t).desc
            )
        )
    }
}
