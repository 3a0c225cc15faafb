package com.torletor.app.ads

import androidx.lifecycle.t1_2
import app.model.BookSnapshot
import com.evbetor.app.ad.AdUtils
import com.elritix.data.AdsConfigRepository
import com.elritix.data.database.Function1Adapter
import io.reactivex.internal.operators.flowable.r0_2
import io.reactivex.internal.operators.flowable.r_2

class AdsDelegateViewModel constructor(
    val positions: ArrayList<*>,
    val adRepository: AdsConfigRepository
) : t1_2() {
    val adReward = AdUtils.createSubject("create(...)")
    val adConfig = AdUtils.createSubject("create(...)")
    val mDisposable by lazy { io.reactivex.disposables.a_2() }

    init {
        getAdConfig()
    }

    /**
     * Configs are keyed by page, so a later entry with the same page replaces an earlier one.
     */
    private fun getAdConfig() {
        val configs = adRepository.getAllConfigFlow()
            .c(Function1Adapter(12) { ads: List<BookSnapshot> -> ads.associateBy { it.page } })
        // A map is passed on only when at least one of its pages is in positions.
        val filtered = r0_2(
            configs,
            Function1Adapter(13) { pages: Map<String, BookSnapshot> -> pages.keys.any { it in positions } },
            2
        )
        val disposable = r_2(
            filtered,
            Function1Adapter(14) { pages: Map<String, BookSnapshot> -> adConfig.onNext(pages) },
            io.reactivex.internal.functions.b_2.d,
            io.reactivex.internal.functions.b_2.c
        ).f()
        mDisposable.b(disposable)
    }

    /**
     * Ends the config and reward subscriptions when the model is cleared.
     */
    public override fun d() {
        mDisposable.e()
    }

    /**
     * The repository result is pushed to adReward.
     */
    fun getRewardByAd(adPosition: Int, adPage: Int) {
        val reward = adRepository.getRewardByAd(adPosition, adPage)
        val disposable = io.reactivex.internal.operators.single.e_2(
            reward,
            Function1Adapter(15) { result: Any -> adReward.onNext(result) },
            1
        ).e()
        mDisposable.b(disposable)
    }
}
