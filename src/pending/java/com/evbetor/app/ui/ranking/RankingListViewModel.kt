/*
 * Loads the ranking list for this view model's fixed rank type and a caller-given position from
 * the repository, and publishes each outcome on a BehaviorSubject that the UI observes. A
 * successful list is wrapped in a Resource. Any failure becomes an ERROR-state Resource with a
 * fixed message, so observers get a value rather than an error signal. Each request's subscription
 * is handed to the base class through addDisposable.
 */
package com.evbetor.app.ui.ranking

import com.evbetor.app.domain.ResourceState
import com.evbetor.app.ui.BaseViewModel
import core.app.common.resource.Resource
import app.model.RankBook
import core.domain.book.repository.RankingRepository
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class RankingListViewModel(val repository: RankingRepository, val rankType: String) : BaseViewModel() {
    /**
     * The BehaviorSubject replays its latest Resource to new subscribers, so an observer that
     * attaches late still gets the last list or error.
     */
    val rankingListSubject: BehaviorSubject<Resource<List<RankBook>>> = BehaviorSubject.create()
    fun requestRankingList(position: Int) {
        val disposable = repository.yLListRanking(rankType, position)
            .map<Resource<List<RankBook>>>(ListToResourceMapper)
            .onErrorReturn(ErrorToResourceMapper)
            .subscribe(Consumer<Resource<List<RankBook>>> { rankingListSubject.onNext(it) }, Consumer<Throwable> { it.printStackTrace() })
        addDisposable(disposable)
    }

    private object ListToResourceMapper : Function<List<RankBook>, Resource<List<RankBook>>> {
        @Throws(Exception::class)
        override fun apply(it: List<RankBook>): Resource<List<RankBook>> {
            return Resource<List<RankBook>>(it)
        }
    }

    private object ErrorToResourceMapper : Function<Throwable, Resource<List<RankBook>>> {
        @Throws(Exception::class)
        override fun apply(it: Throwable): Resource<List<RankBook>> {
            return Resource(ResourceState.ERROR, "获取排行榜书籍失败")
        }
    }
}
