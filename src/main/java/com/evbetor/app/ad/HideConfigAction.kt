/*
 * On each tick, tells the registered callback to hide by passing false. It then replaces the
 * pending init timer with one that runs ShowConfigAction on the main thread after selectedDelay
 * seconds.
 */
package com.evbetor.app.ad

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object HideConfigAction : (Long) -> Unit {
    override fun invoke(tick: Long) {
        H5ConfigManager.callback?.invoke(false)
        // The old timer is removed from the shared disposables before the new one is stored.
        H5ConfigManager.initObserver?.also { H5ConfigManager.disposables.remove(it) }
        // Example: a selectedDelay of 30 means the callback receives true 30 seconds after this
        // hide.
        H5ConfigManager.initObserver = Observable.timer(
            H5ConfigManager.selectedDelay.toLong(),
            TimeUnit.SECONDS,
            Schedulers.computation()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShowConfigAction)
            .also {
                H5ConfigManager.disposables.add(it)
            } as LambdaObserver<Long>
    }
}
