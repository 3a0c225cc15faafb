/*
 * Epoxy controller that keeps its own accumulated list of search books and rebuilds the list
 * models from it. addBooks appends a page and setBooks replaces everything. Both of them, and the
 * three footer methods, call setData with the same totalBooks list, so buildModels always sees the
 * full list. buildModels emits one item model per book, followed by at most one footer chosen from
 * three flags. Item clicks and visibility changes are relayed to the two nullable listener
 * properties.
 */
package com.evbetor.app.ui.search

import com.airbnb.epoxy.TypedEpoxyController
import com.torletor.app.ui.bookstore.pages.epoxy_models.LoadMoreEndedItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.LoadMoreFailedItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.LoadMoreViewItemModel
import com.torletor.app.ui.model_helpers.ItemSensorData
import app.model.SearchBook

class SearchResultController : TypedEpoxyController<List<SearchBook>>() {

    /**
     * Passed by reference to every setData call and mutated in place between calls.
     */
    private val totalBooks = ArrayList<SearchBook>()

    var bookItemClickedListener: ((String, Int) -> Unit)? = null
    var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    /**
     * Assigning this directly changes nothing on screen until one of the methods here calls
     * setData.
     */
    var showLoadMore: Boolean = false

    private var showLoadMoreEnded: Boolean = false
    private var showLoadMoreFailed: Boolean = false

    fun hasBooks(): Boolean = totalBooks.isNotEmpty()

    private fun resetLoadMoreState() {
        this.showLoadMore = false;
        this.showLoadMoreEnded = false;
        this.showLoadMoreFailed = false;
    }

    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        resetLoadMoreState()
        setData(totalBooks)
    }

    /**
     * Unlike addBooks, this keeps the footer flags. An ended or failed footer from the previous
     * list therefore still shows after the replacement.
     */
    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    /**
     * This clears the failed flag; the others are cleared only by addBooks, so one set before a
     * page arrives stays until then.
     */
    fun showLoadMore() {
        showLoadMore = true
        showLoadMoreFailed = false
        setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    companion object {
        const val TAG = "SearchResultController"
    }

    /**
     * Model ids are keyed by book id so Epoxy can match items across rebuilds. Positions come from
     * the list index: the third book gets realPos 2 and ItemSensorData(id, 0, 2, 2, "").
     */
    override fun buildModels(data: List<SearchBook>) {
        data.forEachIndexed { index, book ->
            add(SearchResultItemModel()
                    .id("searchResultItem ${book.id}")
                    .book(book)
                    .realPos(index)
                    .sensorData(ItemSensorData(book.id.toString(), 0, index, index, ""))
                    .listener { clicked, position ->
                        bookItemClickedListener?.invoke(clicked.id.toString(), position)
                    }
                    .visibleChangeListener { visible, sensorData ->
                        bookItemVisibleChangeListener?.invoke(visible, sensorData)
                    })

        }
        // Ended wins over failed, which wins over loading. If showLoadMore and showLoadMoreFailed
        // are both true, only the failed footer appears.
        if (showLoadMoreEnded) {
            add(LoadMoreEndedItemModel()
                    .id("loadMoreEndedItem"))
        } else if (showLoadMoreFailed) {
            add(LoadMoreFailedItemModel()
                    .id("loadMoreFailedItem"))
        } else if (showLoadMore) {
            add(LoadMoreViewItemModel()
                    .id("loadMoreViewItem"))
        }

    }

}
