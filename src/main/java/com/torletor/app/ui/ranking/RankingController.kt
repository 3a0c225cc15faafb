/*
 * Builds the epoxy list for one ranking: a title row, one row per RankBook, and at most one
 * load-more footer. Callers set the title with setRightTitleView before passing data through
 * setData, since buildModels reads that title. buildModels then caches the rank id and list, so
 * the showLoadMore* methods can rebuild with the same data after changing the footer flags. Clicks
 * and visibility changes from rows are forwarded to the listeners held in the two public
 * properties.
 */
package com.torletor.app.ui.ranking

import com.airbnb.epoxy.Typed2EpoxyController
import app.model.RankBook
import app.model.RankingTitle
import listener.RecommendListener
import com.torletor.app.ui.bookstore.pages.epoxy_models.LoadMoreEndedItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.LoadMoreFailedItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.LoadMoreViewItemModel
import com.torletor.app.ui.ranking.epoxy_models.BookRankingItemModel
import com.torletor.app.ui.ranking.epoxy_models.BookRankingTitleItemModel

class RankingController : Typed2EpoxyController<Int, List<RankBook>>() {

    companion object {
        const val TAG = "RankingNewController"
    }

    /**
     * Receives an action code, the clicked object, an optional label and an optional position. The
     * title row sends code 35 with its view, and book rows send code 1 with the book and its
     * index.
     */
    var epoxyOnItemClickListener: ((Int, Any?, String?, Int?) -> Unit)? = null
        private set
    var bookItemVisibleChangeListener: RecommendListener? = null
        private set
    private lateinit var mRankTitleBean: RankingTitle
    var rankings: List<RankBook>? = null
    var rankId: Int = 0
    private var showLoadMore: Boolean = false
    private var showLoadMoreEnded: Boolean = false
    private var showLoadMoreFailed: Boolean = false

    fun setEpoxyOnItemClickListener(listener: (Int, Any?, String?, Int?) -> Unit) {
        epoxyOnItemClickListener = listener
    }

    fun setBookItemVisibleChangeListener(listener: RecommendListener) {
        bookItemVisibleChangeListener = listener
    }

    private fun onItemClicked(
        action: Int,
        data: Any? = null,
        label: String? = null,
        pos: Int? = null,
    ) {
        epoxyOnItemClickListener?.invoke(action, data, label, pos)
    }

    private fun onItemVisibleChangeListener(id: String, visible: Boolean, type: Int) {
        bookItemVisibleChangeListener?.invoke(id, visible, type)
    }

    /**
     * Only showLoadMore clears a flag (failed). Call resetLoadMoreState before switching otherwise,
     * since buildModels prefers ended, then failed, then loading.
     */
    fun showLoadMore() {
        showLoadMore = true
        showLoadMoreFailed = false
        setData(rankId, rankings)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(rankId, rankings)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(rankId, rankings)
    }

    /**
     * Clears the flags without rebuilding, so the change shows only on the next setData or
     * showLoadMore* call.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    override fun buildModels(rankId: Int, rankings: List<RankBook>) {
        // Cached so the footer methods can call setData again without the caller passing the data
        // back.
        this.rankId = rankId
        this.rankings = rankings
        val titleModel = BookRankingTitleItemModel()
        titleModel.id("bookRankingTitleItem")
        // Throws if setRightTitleView has not been called yet, because mRankTitleBean is lateinit.
        titleModel.rankingTitle(mRankTitleBean)
        titleModel.listener { view ->
            onItemClicked(35, view)
        }
        add(titleModel)
        rankings.forEachIndexed { index, rankBook ->
            val itemModel = BookRankingItemModel()
            // The rank id in the model id keeps rows distinct when the same book appears under
            // another ranking. For example, book 7 in ranking 3 gives "bookRankingNewItem 7 3".
            itemModel.id("bookRankingNewItem " + rankBook.bookId + " " + rankId)
            itemModel.book(rankBook)
            itemModel.realPos(index)
            itemModel.listener { item, pos ->
                onItemClicked(1, item, null, pos)
            }
            itemModel.visibleChangeListener { id, visible, type ->
                onItemVisibleChangeListener(id!!, visible!!, type!!)
            }
            add(itemModel)
        }

        // Footer items are only shown once the list has content
        if (rankings.isNotEmpty()) {
            if (showLoadMoreEnded) {
                val loadMoreEnded = LoadMoreEndedItemModel()
                loadMoreEnded.id("loadMoreEndedItem")
                add(loadMoreEnded)
            } else if (showLoadMoreFailed) {
                val loadMoreFailed = LoadMoreFailedItemModel()
                loadMoreFailed.id("loadMoreFailedItem")
                add(loadMoreFailed)
            } else if (showLoadMore) {
                val loadMoreView = LoadMoreViewItemModel()
                loadMoreView.id("loadMoreViewItem")
                add(loadMoreView)
            }
        }
    }

    fun setRightTitleView(rankTitle: RankingTitle) {
        this.mRankTitleBean = rankTitle
        // Position 0 is the title row, because buildModels always adds it first.
        notifyModelChanged(0)
    }

    fun setRightSelect() {
        // Rebinds the title row with the current title, without replacing it.
        notifyModelChanged(0)
    }

}
