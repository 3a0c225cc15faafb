package com.torletor.app.ads

import android.content.Context
import android.os.RemoteException
import android.os.SystemClock
import androidx.collection.LruCache
import androidx.credentials.v_2
import androidx.lifecycle.h0
import androidx.lifecycle.i_2
import app.model.BookSnapshot
import cb.ExecutorSingletonHolder
import com.google.android.gms.internal.ads.cf_2
import com.google.android.gms.internal.ads.j30
import com.google.android.gms.internal.ads.k30
import com.google.android.gms.internal.ads.nh_2
import com.google.android.gms.internal.ads.nn
import com.google.android.gms.internal.ads.sc_2
import com.google.android.gms.internal.ads.ul
import com.google.android.gms.internal.ads.xb_2
import com.evbetor.app.ad.AdUtils
import com.elritix.data.AdsConfigRepository
import com.elritix.data.database.Function1Adapter
import app.codec.o_2
import g6.f0_2
import g6.f2_2
import g6.i2_2
import g6.j_2
import g6.p_2
import g6.r_2
import g6.t1_2
import g6.y1_2
import g6.z1_2
import java.util.concurrent.TimeUnit
import o8.l_2
import z5.d_2
import z5.e_2

class AdsCacheManager : i_2 {

    var configSource: ExecutorSingletonHolder? = null
    var refreshInterval: Int = 0
    lateinit var context: Context

    val adRepository: AdsConfigRepository = v_2.i()

    /**
     * Holds at most 7 placement states; putting an eighth evicts the least recently used one.
     */
    val stateCache = LruCache<String, PlacementState>(7)
    val pageToPlacement = mutableMapOf<String, String>()

    val adConfigs by lazy {
        mutableMapOf<String, BookSnapshot>()
    }

    val loadingSubject = AdUtils.createSubject("create(...)")
    val disposables = io.reactivex.disposables.a_2()
    val configChangeSubject = AdUtils.createSubject("create(...)")

    companion object {
        val interstitialPlacements = arrayListOf("check_in", "chapter_end", "reward_item_list")
        val welfareTaskPlacements = arrayListOf("welfare_task")
        val detailPlacements = arrayListOf("detail")

        // One shared instance, created once even under concurrent first access.
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdsCacheManager() }
    }

    override fun b(owner: h0) {
        // Subscribes to reload triggers before the first config fetch starts.
        observerConfigChange()

        refreshInterval = v_2.H()
        fetchAdConfig()
    }

    override fun onDestroy(owner: h0) {
        // Ends every subscription added to disposables, then drops all cached states.
        disposables.e()
        stateCache.evictAll()
    }

    /**
     * 加载广告并更新缓存状态
     */
    fun loadAd(page: String, placement: String) {
        // Routing goes by page name; a page in none of the three lists loads nothing.
        if (page in interstitialPlacements) {
            val cached = stateCache[placement]
            when {
                cached == null -> {
                    // A LOADING placeholder goes in before the request, so calls made while it is
                    // pending match neither branch and send no duplicate request.
                    stateCache.put(placement, InterstitialPlacementState(placement, null))
                    val adRequest = e_2(o_2(25))
                    ul.a(context, placement, adRequest, k30(placement, this, page))
                }

                cached.isExpired() -> {
                    // Expired means older than 50 minutes or FAILED; it is replaced with a fresh
                    // LOADING state and requested again.
                    stateCache.remove(placement)
                    stateCache.put(placement, InterstitialPlacementState(placement, null))

                    val adRequest = e_2(o_2(25))
                    ul.a(context, placement, adRequest, k30(placement, this, page))
                }
            }
        } else if (page in welfareTaskPlacements) {
            val cached = stateCache[placement]
            when {
                cached == null -> {
                    stateCache.put(placement, RewardedPlacementState(placement, null))
                    val adRequest = e_2(o_2(25))
                    i6.a_2.a(context, placement, adRequest, j30(placement, this, page))
                }

                cached.isExpired() -> {
                    stateCache.remove(placement)
                    stateCache.put(placement, RewardedPlacementState(placement, null))

                    val adRequest = e_2(o_2(25))
                    i6.a_2.a(context, placement, adRequest, j30(placement, this, page))
                }
            }
        } else if (page in detailPlacements) {
            val cached = stateCache[placement]
            // A live state (loading or loaded, under 50 minutes) returns early so only one request
            // runs per placement.
            if (cached != null) {
                cached.isExpired()
                if (!cached.isExpired()) {
                    return
                }
                stateCache.remove(placement)
            }
            stateCache.put(placement, PendingPlacementState(placement))

            context.toString()
            val clientApi = p_2.f.b
            val builder = j_2(clientApi, context, placement, nh_2()).d(context, false) as f0_2
            // Remote call failures are ignored, the loader is still built
            val loadedCallback = androidx.credentials.playservices.c_2(page, 3, this, placement)
            try {
                builder.R3(cf_2(loadedCallback, 1))
            } catch (e: RemoteException) {
            }
            val adListener = com.google.ads.mediation.e_2(page, this, placement)
            try {
                builder.A1(f2_2(adListener))
            } catch (e: RemoteException) {
            }
            // If building the loader throws, a loader built from y1_2(z1_2()) is used instead, so
            // the code below always has one.
            val adLoader = try {
                d_2(context, builder.zze())
            } catch (e: RemoteException) {
                d_2(context, y1_2(z1_2()))
            }
            if (page == "detail") {
                val requestBuilder = t1_2()
                (requestBuilder.j as HashSet<String>).add("B3EEABB8EE11C2BE770B684D95219ECB")
                val adRequest = t1_2(requestBuilder)
                val adContext = adLoader.a
                xb_2.a(adContext)
                // When both flags hold, the request goes to the nn.b executor and this method
                // returns without sending it directly.
                if (sc_2.c.l() as Boolean) {
                    if (r_2.d.c.a(xb_2.q9) as Boolean) {
                        nn.b.execute(l_2(adLoader, 10, adRequest, false))
                        return
                    }
                }
                try {
                    adLoader.b.s1(i2_2.a(adContext, adRequest))
                } catch (e: RemoteException) {
                }
            }
        }
    }

    /**
     * Each emitted list overwrites entries by page; entries are never removed, so pages dropped
     * from the source keep their last config.
     */
    fun fetchAdConfig() {
        val ads = io.reactivex.internal.operators.flowable.r_2(
            adRepository.getAllConfigFlow(),
            Function1Adapter(8) { configs: List<BookSnapshot> ->
                configs.forEach {
                    adConfigs[it.page] = it
                    pageToPlacement[it.page] = it.placementId
                }
            },
            io.reactivex.internal.functions.b_2.d,
            io.reactivex.internal.functions.b_2.c
        ).f()
        // Kept in disposables so onDestroy ends it.
        disposables.b(ads)
    }

    /**
     * 获取原始广告配置
     */
    fun getAdConfig(page: String): BookSnapshot? = adConfigs[page]

    /**
     * 获取广告实例（自动处理状态）
     */
    fun getAd(page: String): PlacementState? {
        // Pages with no known placement return null and start no load.
        val placement = pageToPlacement[page] ?: return null

        val state = stateCache[placement]

        return when {
            // A missing or expired state starts a load and returns null, so callers must ask again
            // later.
            state != null && !state.isExpired() -> state
            else -> {
                // throws if the context has not been set
                context
                loadAd(page, placement)
                null
            }
        }
    }

    /**
     * 检查广告是否可用
     */
    fun isAdReady(page: String): Boolean {
        val placement = pageToPlacement[page] ?: return false

        val state = stateCache[placement]

        if (state == null || state.isExpired()) {
            // throws if the context has not been set
            context
            loadAd(page, placement)
            return false
        }

        // Only a LOADED state younger than 50 minutes counts, even if not yet expired by state.
        val isLoaded = state.state == LoadingState.LOADED &&
                (SystemClock.elapsedRealtime() - state.loadedAt <= TimeUnit.MINUTES.toMillis(50))

        // The config also gates showing: with showInterval 30, at least 30000 ms must pass since
        // lastShowTime, and status 0 blocks it. A page without a config gives false.
        return isLoaded && adConfigs[page]?.run {
            System.currentTimeMillis() - lastShowTime >= showInterval * 1000L && status != 0
        } ?: false
    }

    /**
     * Every emission on loadingSubject re-runs fetchAdConfig.
     */
    fun observerConfigChange() {
        val ads = io.reactivex.internal.operators.observable.k_2(
            loadingSubject.c(of.c_2.a()),
            Function1Adapter(9) { _: Any? -> fetchAdConfig() },
            io.reactivex.internal.functions.b_2.d,
            io.reactivex.internal.functions.b_2.c
        ).e()
        disposables.b(ads)
    }
}
