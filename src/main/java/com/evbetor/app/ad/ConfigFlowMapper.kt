/*
 * Turns the Boolean signal into a Completable that loads the H5 resource config, ignoring the
 * Boolean's value. On success it replaces the page-config subscription held in H5ConfigManager.
 */
package com.evbetor.app.ad

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

internal object ConfigFlowMapper : (Boolean) -> Completable {
    override fun invoke(it: Boolean) =
        H5ConfigManager.cacheManager.getH5ResourceConfig().doOnSuccess { config ->
            H5ConfigManager.disposable?.let {
                H5ConfigManager.disposables.remove(it)
            }
            val subscription = (H5ConfigManager.cacheManager.getH5PageConfigFlow() as io.reactivex.Flowable<List<app.model.H5PageConfig>>)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ObserveConfigsChange)
                .subscribe()
            H5ConfigManager.disposable = subscription
            H5ConfigManager.disposables.add(subscription)
        }.ignoreElement()
}
