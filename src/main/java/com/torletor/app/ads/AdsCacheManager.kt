/*
 * Keeps one shared cache of ad load states keyed by placement id, next to the ad configs read from
 * AdsConfigRepository keyed by page. Lifecycle onCreate starts the config subscriptions, and
 * onDestroy ends them and empties the cache. getAd and isAdReady map a page to its placement, and
 * a missing or expired state makes loadAd store a LOADING state and start the matching request,
 * with a callback built from the placement, this manager and the page.
 */
package com.torletor.app.ads

import android.content.Context
import android.os.SystemClock
import androidx.collection.LruCache
import androidx.credentials.v_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.internal.ads.j30
import com.google.android.gms.internal.ads.k30
import com.elritix.data.AdsConfigRepository
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import model.AdModel as BookSnapshot

class AdsCacheManager : DefaultLifecycleObserver {

    /** Told each time the ad configs are read, with the configs by page. */
    var configSource: AdManagerConfigLoadedCallback? = null
    var refreshInterval: Int = 0
    var context: Context? = null

    val adRepository: AdsConfigRepository = v_2.i()

    /**
     * At most 7 placement states are held; putting an eighth drops the least recently used one, so
     * its next getAd or isAdReady call starts a new load.
     */
    val stateCache = LruCache<String, PlacementState>(7)
    /**
     * Filled only by fetchAdConfig; getAd and isAdReady give null or false for any page not yet in
     * it.
     */
    val pageToPlacement = mutableMapOf<String, String>()

    val adConfigs by lazy {
        mutableMapOf<String, BookSnapshot>()
    }

    val loadingSubject = PublishSubject.create<Any>()
    val disposables = io.reactivex.disposables.CompositeDisposable()
    /** Emits true each time an ad finished loading, so delegates can offer it. */
    val configChangeSubject = PublishSubject.create<Boolean>()

    companion object {
        val interstitialPlacements = arrayListOf("check_in", "chapter_end", "reward_item_list")
        val welfareTaskPlacements = arrayListOf("welfare_task")
        val detailPlacements = arrayListOf("detail")

        val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdsCacheManager() }
        val instance by instanceLazy
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Subscribes to loadingSubject before the first config read, so any emission from here on
        // triggers fetchAdConfig.
        observerConfigChange()

        refreshInterval = v_2.H()
        // The result and errors of this fetch are ignored; the configs themselves come from
        // getAllConfigFlow in fetchAdConfig.
        disposables.add(adRepository.fetchAdsConfig().subscribe({ }, { }))
        fetchAdConfig()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
        stateCache.evictAll()
    }

    /**
     * 加载广告并更新缓存状态
     */
    fun loadAd(page: String, placement: String) {
        // The page picks the ad type: rewarded interstitial, rewarded, or native through AdLoader;
        // a page in none of the three lists loads nothing.
        if (page in interstitialPlacements) {
            val cached = stateCache[placement]
            when {
                cached == null -> {
                    // The LOADING state goes in before the request, so a repeat call within 50
                    // minutes finds a live entry and, with no else branch, sends nothing; e.g.
                    // stored at minute 0, a call at minute 10 does nothing and one at minute 51
                    // reloads.
                    stateCache.put(placement, InterstitialPlacementState(placement, null))
                    val adRequest = AdRequest.Builder().build()
                    RewardedInterstitialAd.load(context, placement, adRequest, k30(placement, this, page))
                }

                cached.isExpired() -> {
                    stateCache.remove(placement)
                    stateCache.put(placement, InterstitialPlacementState(placement, null))

                    val adRequest = AdRequest.Builder().build()
                    RewardedInterstitialAd.load(context, placement, adRequest, k30(placement, this, page))
                }
            }
        } else if (page in welfareTaskPlacements) {
            val cached = stateCache[placement]
            when {
                cached == null -> {
                    stateCache.put(placement, RewardedPlacementState(placement, null))
                    val adRequest = AdRequest.Builder().build()
                    RewardedAd.load(context, placement, adRequest, j30(placement, this, page))
                }

                // A FAILED state also counts as expired, so a failed load is retried on the next
                // call.
                cached.isExpired() -> {
                    stateCache.remove(placement)
                    stateCache.put(placement, RewardedPlacementState(placement, null))

                    val adRequest = AdRequest.Builder().build()
                    RewardedAd.load(context, placement, adRequest, j30(placement, this, page))
                }
            }
        } else if (page in detailPlacements) {
            val cached = stateCache[placement]
            if (cached != null) {
                cached.isExpired()
                if (!cached.isExpired()) {
                    return
                }
                stateCache.remove(placement)
            }
            stateCache.put(placement, PendingPlacementState(placement))

            context.toString()
            val adLoader = AdLoader.Builder(context, placement)
                .forNativeAd(androidx.credentials.playservices.NativeAdListener(page, 3, this, placement))
                .withAdListener(com.google.ads.mediation.DetailAdListener(page, this, placement))
                .build()
            if (page == "detail") {
                // The request is sent only for the detail page.
                adLoader.loadAd(AdRequest.Builder().build())
            }
        }
    }

    fun fetchAdConfig() {
        @Suppress("UNCHECKED_CAST")
        val ads = adRepository.getAllConfigFlow().subscribe({ result ->
                val configs = result as List<BookSnapshot>
                // Each emission merges into both maps: a page already present is overwritten, and
                // pages missing from the emission keep their old entries.
                configs.forEach {
                    adConfigs[it.page] = it
                    pageToPlacement[it.page] = it.placementId
                }
                configSource?.loaded(adConfigs)
            }, { })
        // Each call adds one more subscription; observerConfigChange calls this on every
        // loadingSubject emission.
        disposables.add(ads)
    }

    /**
     * 获取原始广告配置
     */
    fun getAdConfig(page: String): BookSnapshot? = adConfigs[page]

    /** The ad config of a page (the name the reward dialog uses). */
    fun getBookAdConfigByPage(page: String): BookSnapshot? = getAdConfig(page)

    /**
     * 获取广告实例（自动处理状态）
     */
    fun getAd(page: String): PlacementState? {
        val placement = pageToPlacement[page] ?: return null

        val state = stateCache[placement]

        return when {
            // A state still LOADING within 50 minutes counts as live and is returned, so callers
            // can get a non-null state before its ad has arrived.
            state != null && !state.isExpired() -> state
            else -> {
                // throws if the context has not been set
                context
                // Starts a load for a later call; this call still returns null.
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

        // Only a LOADED state counts, under the same 50-minute bound that isExpired uses.
        val isLoaded = state.state == LoadingState.LOADED &&
                (SystemClock.elapsedRealtime() - state.loadedAt <= TimeUnit.MINUTES.toMillis(50))

        return isLoaded && adConfigs[page]?.run {
            // The config must also allow showing: e.g. showInterval 30 with the last show 20 s ago
            // gives 20000 < 30000, so false; status 0 or a page with no config also gives false.
            System.currentTimeMillis() - lastShowTime >= showInterval * 1000L && status != 0
        } ?: false
    }

    fun observerConfigChange() {
        val ads = loadingSubject.observeOn(rx.scheduler.RxSchedulers.getScheduler())
            .subscribe { fetchAdConfig() }
        disposables.add(ads)
    }
}
