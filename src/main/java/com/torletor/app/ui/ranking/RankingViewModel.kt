/*
 * Asks the repository for the ranking tabs of one ranking type and republishes each result, or the
 * text of a mapped error, on two subjects that the screen observes.
 */
package com.torletor.app.ui.ranking

import com.bumptech.glide.load.engine.bitmap_recycle.BaseViewModel
import com.elritix.data.RankDataRepository
import com.elritix.domain.model.RankingTab
import errors.ErrorMapper
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

class RankingViewModel(
    private val repository: RankDataRepository,
    private val rankingTypeId: Int
) : BaseViewModel(3) {

    /**
     * 获取排行的Type列表
     */
    val rankingTypeListSubject: PublishSubject<List<RankingTab>> = PublishSubject.create()

    /**
     * A PublishSubject keeps no value, so an observer that subscribes after an emission never sees
     * it.
     */
    val rankingTypeErrorSubject: PublishSubject<String> = PublishSubject.create()

    /*
    获取排行的Type列表
     */
    fun requestRankingTypeList() {
        // Each call adds a new subscription, and addDisposable ties its lifetime to the base view
        // model.
        addDisposable(
            (repository.listRankingTabWithCache(rankingTypeId) as Flowable<List<RankingTab>>)
                .subscribe({ rankTabList -> rankingTypeListSubject.onNext(rankTabList) }
                ) { throwable ->
                    rankingTypeErrorSubject.onNext(ErrorMapper.map(throwable).desc)
                }
        )
    }

}
