/*
 * Decides whether a popup act should show. The current time in seconds must lie strictly between
 * startTime and endTime, and at least two hours must have passed since displayTime, also in
 * seconds.
 */
package com.evbetor.app.ui

import app.model.PopupAct
import java.util.concurrent.TimeUnit

object PopupActViewModelAddActsObserverDisposable2 : (PopupAct) -> Boolean {
    override fun invoke(act: PopupAct): Boolean {
        // For example, now at 10,000 s and displayTime at 3,000 s gives 7,000,000 ms, under the
        // 7,200,000 ms limit, so the act is not shown.
        val shouldShow = (act.startTime < System.currentTimeMillis() / 1000 && System.currentTimeMillis() / 1000 < act.endTime) &&
                (System.currentTimeMillis() - (act.displayTime * 1000)) >= TimeUnit.HOURS.toMillis(2)
        return shouldShow
    }
}
