package com.torletor.app.ui.bookstores.fragment.storemore

import androidx.work.impl.d_2
import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel
import com.evbetor.app.ad.AdUtils
import com.elritix.data.RecommendRepository
import errors.ErrorMapper
import io.reactivex.subjects.PublishSubject

class StoreMoreViewModel(
    private val repo: RecommendRepository,
    private val id: String,
    private val section: Int,
) : DisposingViewModel(3) {
    // Replays to the view: the first page is asked for in onAttach and may answer before onViewCreated subscribes.
    val results = io.reactivex.subjects.ReplaySubject.create<StoreMoreMarker>()

    /**
     * Offsets sent here each start one load; refresh and retry both send 0, the first page.
     */
    val pageRequests: PublishSubject<Int> = PublishSubject.create()

    init {
        // LOADING is emitted once on subscribe; errors become Error inside flatMapSingle, so one
        // failed load never ends the stream.
        b(pageRequests
            .flatMapSingle { offset ->
                (repo.getBookStoreMore(id, section) as io.reactivex.Single<app.model.StoreRecommend>)
                    .map<StoreMoreMarker> { item ->
                        // An empty first page is reported as empty instead of as a result
                        if (offset == 0 && item.books.isEmpty()) StoreMoreSentinel.EMPTY else Success(item)
                    }
                    .onErrorReturn { Error(ErrorMapper.map(it).code, ErrorMapper.map(it).desc) }
            }
            .startWith(StoreMoreSentinel.LOADING)
            .doOnNext { results.onNext(it) }
            .subscribe()
        )
    }
}
