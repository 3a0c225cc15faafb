/*
 * An Epoxy controller that keeps its own growing list of books and an optional footer state. Every
 * mutator changes the list or the flags, then calls setData with the same list, which reruns
 * `buildModels`. `buildModels` emits one row per book and then at most one footer: ended wins over
 * failed, and failed wins over loading. Book clicks reach `bookItemClickedListener` with only the
 * book id. Visibility changes reach `bookItemVisibleChangeListener`.
 */
package com.torletor.app.ui.genre.more

import app.model.SearchBook
import callback.RecommendListener
import com.airbnb.epoxy.TypedEpoxyController
import com.torletor.app.ui.bookstore.pages.epoxy_models.LoadMoreEndedItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.LoadMoreFailedItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.LoadMoreViewItemModel

class GenreMoreController: TypedEpoxyController<List<SearchBook>>() {

    /**
     * This same list instance is passed to every setData call, so `buildModels` always sees the
     * full accumulated list.
     */
    private val totalBooks = mutableListOf<SearchBook>()

    private var bookItemClickedListener: RecommendListener? = null

    var bookItemVisibleChangeListener: RecommendListener? = null
        private set

    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false
    var showLoadMore = false

    fun addBooks(books: List<SearchBook>) {
        totalBooks.addAll(books)
        // Clearing the footer flags here means a newly appended page removes any loading, failed
        // or ended footer.
        resetLoadMoreState()
        setData(totalBooks)
    }

    fun hasBooks(): Boolean {
        return totalBooks.isNotEmpty()
    }

    /**
     * The footer flags are left unchanged, so an existing footer stays visible after the list is
     * emptied.
     */
    fun refreshData() {
        totalBooks.clear()
        setData(totalBooks)
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun setBooks(books: List<SearchBook>) {
        totalBooks.clear()
        totalBooks.addAll(books)
        setData(totalBooks)
    }

    fun setBookItemVisibleChangeListener(listener: RecommendListener?) {
        bookItemVisibleChangeListener = listener
    }

    fun setOnBookItemClickedListener(listener: RecommendListener?) {
        bookItemClickedListener = listener
    }

    fun showLoadMore() {
        showLoadMore = true
        // This clears only the failed flag. If the ended flag is still set, the ended footer keeps
        // winning over the loading one.
        showLoadMoreFailed = false
        setData(totalBooks)
    }

    fun showLoadMoreEnded() {
        this.showLoadMoreEnded = true
        setData(totalBooks)
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(totalBooks)
    }

    override fun buildModels(data: List<SearchBook>) {
        data.forEach { book ->
            BookGenreListItemModel()
                .searchBook(book)
                .listener { _ ->
                    bookItemClickedListener?.invoke(book.id.toString(), null, null)
                }
                .visibleChangeListener { id, b, viewMode ->
                    bookItemVisibleChangeListener?.invoke(id, b!!, viewMode!!)
                }
                .id("bookGenreListItem ${book.id}")
                .addTo(this)
        }
        // Example: ended=false, failed=true, loading=true shows only the failed footer.
        if (showLoadMoreEnded) {
            LoadMoreEndedItemModel().id("loadMoreEndedItem")
                .addTo(this)
        } else if (showLoadMoreFailed) {
            LoadMoreFailedItemModel().id("loadMoreFailedItem")
                .addTo(this)
        } else if (showLoadMore) {
            LoadMoreViewItemModel().id("loadMoreViewItem")
                .addTo(this)
        }
    }

    companion object {
        const val TAG = "GenreMoreController"
    }
}
