package com.torletor.app.ui.ranking

import com.evbetor.app.ad.AdUtils
import com.elritix.data.RankingDataRepository
import io.reactivex.disposables.a_2

class RankingListViewModel(
    val repository: RankingDataRepository,
    val rankId: Int
) : com.bumptech.glide.load.engine.bitmap_recycle.a_2(3) {
    /**
     * Pages count from 1, and the mapper treats page 1 as the first page.
     */
    var page = 1
    /**
     * Holds every page loaded so far. The mapper appends to it and never clears it.
     */
    val items = arrayListOf<Any>()
    val disposables = a_2()
    val resultSubject = AdUtils.createSubject("create(...)")
}
