/*
 * Runs one of two actions chosen by kind. 0 pushes a LOADED state with no data to a
 * RewardViewModel, and any other value enters the app from a SplashActivity.
 */
package com.evbetor.app.ui.reader.dialog

import com.evbetor.app.ui.splash.SplashActivity
import functions.RxAction
import sc.BookExtensionPair
import resource.LoadState

class ActionRunnable(val target: Any, val kind: Int) : RxAction {
    override fun run() {
        when (kind) {
            0 -> (target as RewardViewModel).userInfoSubject
                .onNext(state.StateResult(state.LoadState.LOADED, null))
            else -> (target as SplashActivity).enterApp()
        }
    }
}
