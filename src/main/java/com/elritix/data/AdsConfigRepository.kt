/*
 * Fetches ad and H5 page configuration from the API, exposes the locally stored copies as
 * Room-backed Flowables, and requests ad rewards. Each method reads its network client, database
 * or cache from the shared store. The value from store.getBalance() acts as the user key: it picks
 * the login or logged-out endpoint, fills the userId placeholder in queries and suffixes the md5
 * cache key. Results pass through RxCallbackAdapter instances, whose kind numbers choose the cast
 * applied to mapped values.
 */
package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.elritix.data.database.AppDatabase_Impl
import com.elritix.data.network.ApiService
import com.elritix.data.transform.BalanceTransformer
import com.elritix.data.transform.ResponseTransformer
import streams.SingleStream

class AdsConfigRepository(val store: BookShelfSession) {

    fun fetchAdsConfig(): io.reactivex.internal.operators.single.e_2 {
        val network = store.network
        // Zero or a negative value sends the request to the logged-out endpoint, and both branches
        // then go through the same map, save and error steps.
        val hasLogin = store.getBalance() > 0
        val api = network.client.api
        val config = if (hasLogin) {
            (api.value as ApiService).getAdsConfigs()
        } else {
            (api.value as ApiService).getUnloginAdsConfigs()
        }
        val mapAction = adsConfigMapper
        val mapped = io.reactivex.internal.operators.single.f(config, RxCallbackAdapter(20, mapAction), 2)
        // The saver is chained onto the mapped stream rather than the raw request, so it sees
        // AdsContainer values produced by kind 20.
        val saveAction = adsConfigSaver(this)
        val saved = io.reactivex.internal.operators.single.e_2(mapped, RxCallbackAdapter(21, saveAction), 1)
        val errorAction = adsConfigErrorAction(this)
        return io.reactivex.internal.operators.single.e_2(saved, RxCallbackAdapter(22, errorAction), 0)
    }

    @Suppress("UNCHECKED_CAST")
    fun getAllConfigFlow(): io.reactivex.Flowable<List<model.AdModel>> {
        val database = store.database
        val userId = store.getBalance()
        val dao = (database.source.db as AppDatabase).adsConfigDao()
        // The query has one placeholder, and SQLite binds from index 1. For example, a value of 42
        // selects rows with userId=42.
        val query = androidx.room.a0_2.c(1, "select * from ads_config where userId=?")
        query.H(1, userId.toLong())
        val tables = arrayOf("ads_config")
        val callable = com.google.android.gms.ads.nonagon.signalgeneration.RoomQueryCallable(dao.db as AppDatabase_Impl, 7, query, false)
        // Room re-runs the query and emits a new list whenever a table in this array changes, so
        // the array must name the table the SQL reads.
        val flowable = androidx.room.RxRoom.createFlowable(dao.db as AppDatabase_Impl, tables, callable)
        val mapAction = adsConfigRowsMapper
        return io.reactivex.internal.operators.flowable.t0_2(flowable, RxCallbackAdapter(23, mapAction), 1) as io.reactivex.Flowable<List<model.AdModel>>
    }

    fun getH5ConfigMd5(): String? {
        val cache = store.cache
        val userId = store.getBalance()
        // The key is per user, so a value of 42 reads h5_config_md5:42. Whatever the cache returns
        // is passed on, possibly null.
        return cache.getString("h5_config_md5:" + userId)
    }

    fun getH5PageConfigFlow(): io.reactivex.internal.operators.flowable.t0_2 {
        val database = store.database
        val userId = store.getBalance()
        val dao = (database.source.db as AppDatabase).h5ConfigDao()
        // This follows the getAllConfigFlow pattern over h5_config, but maps with kind 24 and
        // returns the Flowable type without a cast.
        val query = androidx.room.a0_2.c(1, "select * from h5_config where userId=?")
        query.H(1, userId.toLong())
        val tables = arrayOf("h5_config")
        val callable = com.google.android.gms.ads.nonagon.signalgeneration.RoomQueryCallable(dao.db as AppDatabase_Impl, 9, query, false)
        val flowable = androidx.room.RxRoom.createFlowable(dao.db as AppDatabase_Impl, tables, callable)
        val mapAction = storedRowsMapper
        return io.reactivex.internal.operators.flowable.t0_2(flowable, RxCallbackAdapter(24, mapAction), 1)
    }

    fun getH5ResourceConfig(): io.reactivex.internal.operators.single.e_2 {
        val request = (store.network.client.api.value as ApiService).getH5Configs()
        val mapAction = h5ResourceMapper
        // Unlike fetchAdsConfig, this chain has no error step; only the mapper and the saver are
        // attached.
        val mapped = io.reactivex.internal.operators.single.f(request, RxCallbackAdapter(25, mapAction), 2)
        val saveAction = h5ResourceSaver(this)
        return io.reactivex.internal.operators.single.e_2(mapped, RxCallbackAdapter(26, saveAction), 1)
    }

    @Suppress("UNCHECKED_CAST")
    fun getRewardByAd(task: Int, reward: Int): io.reactivex.Single<app.model.ActionResult> {
        val request = (store.network.client.api.value as ApiService).finishAdReward(task, reward)
        val balanceTransformer = BalanceTransformer(store)
        // The balance step wraps the raw request before ResponseTransformer does. Kind 27 then
        // casts the mapped result to ActionResult.
        val withBalance = balanceTransformer.transform(request) as SingleStream<*>
        val handled = ResponseTransformer().transform(withBalance) as SingleStream<*>
        val mapAction = rewardMapper
        return io.reactivex.internal.operators.single.f(handled, RxCallbackAdapter(27, mapAction), 2) as io.reactivex.Single<app.model.ActionResult>
    }
}
