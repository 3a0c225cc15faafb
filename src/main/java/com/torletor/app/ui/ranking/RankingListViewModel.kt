package com.torletor.app.ui.ranking

import com.evbetor.app.ad.AdUtils
import com.elritix.data.RankingDataRepository
import app.model.RankingBookList
import sc.BookExtensionPair
import sc.Failure
import sc.Loading
import errors.ErrorMapper
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class RankingListViewModel(
    val repository: RankingDataRepository,
    val rankId: Int
) : com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel(3) {
    /**
     * Pages count from 1, and the mapper treats page 1 as the first page.
     */
    var page = 1
    /**
     * Holds every page loaded so far. The mapper appends to it and never clears it.
     */
    val items = arrayListOf<Any>()
    val disposables = CompositeDisposable()
    // Replays to the view: the first page is asked for in onAttach and may answer before onViewCreated subscribes.
    val resultSubject = io.reactivex.subjects.ReplaySubject.create<BookExtensionPair<Any?>>()

    /**
     * Loads one page of the ranking; page 1 starts over and shows the loading state first. Errors
     * arrive as a Failure with the resolved error.
     */
    fun requestRankingList(rankId: Int, pageIndex: Int, type: Int) {
        page = pageIndex
        if (pageIndex == 1) {
            items.clear()
            resultSubject.onNext(BookExtensionPair(Loading, null))
        }
        b((repository.listRankingBook(rankId.toString(), type, this.rankId, pageIndex) as Single<RankingBookList>)
            .map(RankingListMapper(this))
            .onErrorReturn { BookExtensionPair(Failure(ErrorMapper.map(it)), null) }
            .subscribe { pair -> RankingListResultConsumer(this, 20).invoke(pair) })
    }

    fun dispose() = e()
}
