package com.torletor.app.ui.ranking

import com.bumptech.glide.load.engine.bitmap_recycle.BaseViewModel
import com.elritix.data.RankDataRepository
import io.reactivex.subjects.PublishSubject

class RankingViewModel(
    private val repository: RankDataRepository,
    private val rankingTypeId: Int
) : BaseViewModel(3) {

    /**
     * 获取排行的Type列表
     */
    val rankingTypeListSubject: PublishSubject<List<RankingTab>> = PublishSubject.create()

    val rankingTypeErrorSubject: PublishSubject<Throwable> = PublishSubject.create()

    /*
    获取排行的Type列表
     */
    fun requestRankingTypeList() {
        // Results and errors are pushed to the two subjects rather than returned. A PublishSubject
        // does not replay, so observers must subscribe before this call or they miss the emission.
        addDisposable(
            repository.listRankingTabWithCache(rankingTypeId)
                .subscribe({ rankTabList -> rankingTypeListSubject.onNext(rankTabList) }
                ) { throwable ->
                    rankingTypeErrorSubject.onNext(throwable)
                }
        )
    }

}
