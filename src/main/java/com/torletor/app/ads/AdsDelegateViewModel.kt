/*
 * Gives a screen the ad configs and ad rewards from AdsConfigRepository as subjects it can
 * observe. At creation it subscribes to the config flow, keys each emitted list by page and passes
 * on the whole map only when some page is in positions. Reward requests go out through
 * getRewardByAd and arrive on adReward, and every subscription is kept in mDisposable, which d()
 * clears.
 */
package com.torletor.app.ads

import androidx.lifecycle.t1_2
import app.model.ActionResult
import com.elritix.data.AdsConfigRepository
import io.reactivex.subjects.PublishSubject
import model.AdModel as BookSnapshot

class AdsDelegateViewModel constructor(
    val positions: ArrayList<*>,
    val adRepository: AdsConfigRepository
) : t1_2() {
    val adReward = PublishSubject.create<ActionResult>()
    val adConfig = PublishSubject.create<Map<String, BookSnapshot>>()
    val mDisposable by lazy { io.reactivex.disposables.CompositeDisposable() }

    init {
        getAdConfig()
    }

    private fun getAdConfig() {
        val disposable = adRepository.getAllConfigFlow()
            .map { ads -> @Suppress("UNCHECKED_CAST") (ads as List<BookSnapshot>).associateBy { it.page } }
            .filter { pages: Map<String, BookSnapshot> -> pages.keys.any { it in positions } }
            .subscribe({ pages: Map<String, BookSnapshot> -> adConfig.onNext(pages) }, { })
        mDisposable.add(disposable)
    }

    public override fun d() {
        mDisposable.clear()
    }

    fun getRewardByAd(adPosition: Int, adPage: Int) {
        val disposable = adRepository.getRewardByAd(adPosition, adPage)
            .subscribe({ result -> adReward.onNext(result as ActionResult) }, { })
        mDisposable.add(disposable)
    }

    /** Asks the server for the reward of the ad just watched (its reward id and type). */
    fun loadReward(rewardId: Int, rewardType: Int) = getRewardByAd(rewardId, rewardType)

    /**
     * Records that the page's ad was just shown, so isAdReady holds it back for the config's
     * interval.
     */
    fun decrementAdConfigShowNum(page: String) {
        val manager = AdsCacheManager.instance
        // Changes the shared manager's map in place; a page with no config is left alone.
        manager.adConfigs[page]?.let { manager.adConfigs[page] = it.copy(lastTime = System.currentTimeMillis()) }
    }
}
