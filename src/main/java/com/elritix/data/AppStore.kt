/*
 * Sets up the shared data layer from a StoreConfig: it copies the app version and config values
 * into static HeaderValues fields, then builds the local, cache and remote providers. Init
 * subscribes to user changes, clears token when an expiry is reported, and drives throttled
 * balance refreshes. Every subscription it makes is added to disposables.
 */
package com.elritix.data

import android.content.pm.PackageManager
import com.evbetor.app.EvbetorApp
import com.elritix.data.cache.CacheClient
import com.elritix.data.database.LocalProvider
import com.elritix.data.network.ApiClient
import com.elritix.data.network.RemoteProvider
import com.elritix.data.transform.BalanceRefresher
import com.elritix.data.transform.ExceptionTransform
import com.elritix.data.transform.RxStore
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.model.UserInfo
import app.util4.DispatchAdapter
import app.util4.TaggedHolder
import java.util.concurrent.TimeUnit

class AppStore(context: EvbetorApp, config: StoreConfig) {

    val disposables = CompositeDisposable()
    val database: LocalProvider
    val cache: DispatchAdapter
    val network: RemoteProvider
    var counter: Int = 0
    var token: String? = null
    /**
     * A non-null balance is what lets refresh requests pass the filter below, and it is what
     * cancelBalanceRefresh checks.
     */
    var balance: UserInfo? = null

    init {
        with(config) {
            try {
                val pkManager = context.packageManager
                val info = pkManager.getPackageInfo(
                    context.packageName, PackageManager.GET_META_DATA
                )
                // A null versionName becomes an empty string; if the package lookup throws, d is
                // left unchanged and init carries on.
                val versionName: String = info.versionName ?: ""
                com.google.android.play.core.appupdate.HeaderValues.d = versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            com.google.android.play.core.appupdate.HeaderValues.b = ua
            com.google.android.play.core.appupdate.HeaderValues.c = channel
            com.google.android.play.core.appupdate.HeaderValues.e = deviceId
            com.google.android.play.core.appupdate.HeaderValues.k = lang
            com.google.android.play.core.appupdate.HeaderValues.f = lang
            com.google.android.play.core.appupdate.HeaderValues.i = timezone
            com.google.android.play.core.appupdate.HeaderValues.j = operatorInfo
        }

        database = LocalProvider(TaggedHolder(context))
        cache = DispatchAdapter(CacheClient(context))
        network = RemoteProvider(ApiClient(config))

        // This is listen to user token change
        val disposable = database.rxUser()
            .doOnNext(StoreListenUpTokenDisposable1(this))
            .ignoreElements()
            .subscribe()
        // When an expiry is reported, the stored token is reset to null.
        val expired = ExceptionTransform.registerExpiredCallback { token = null }
        disposables.addAll(expired, disposable)

        // Emits whether balance is set, and filter drops false. throttleLatest then passes at most
        // one value per 2 seconds: requests at 0s, 0.5s and 1.5s give one value at 0s and the 1.5s
        // value at 2s.
        val refreshBalance = RxStore.createFlowable("refresh_balance") { balance != null }
            .filter { it }
            .throttleLatest(2, TimeUnit.SECONDS, Schedulers.computation())

        BalanceRefresher(this).refreshBalanceFlowable(refreshBalance)
            .subscribe()
            .let(disposables::add)
    }

    fun getBalance(): Int {
        // The signed-in user's id: every caller scopes its rows or keys by it. 0 when no user has
        // been loaded.
        return balance?.userId ?: 0
    }

    /**
     * Invalidates the refresh_balance key only when a balance is loaded, so with no user this does
     * nothing.
     */
    fun cancelBalanceRefresh() {
        if (balance != null) {
            RxStore.invalidate("refresh_balance")
        }
    }

}
