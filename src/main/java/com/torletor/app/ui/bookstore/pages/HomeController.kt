/*
 * Keeps the store page's list state and turns it into Epoxy models. setHomePage, addMoreBooks,
 * refreshData and the three showLoadMore calls each change that state and then call
 * requestModelBuild, which later runs buildModels over it. Module models are built once in
 * setHomePage, while the more books and the footer are rebuilt on every pass. Taps reach
 * modelEventListener as a code with a payload: 0 for a module title, 1 for a book, 2 for a banner
 * and 6 for a navigator entry. Taps on more books also reach itemClickedListener.
 */
package com.torletor.app.ui.bookstore.pages

import android.view.View
import android.view.ViewParent
import app.model.Book
import listener.ItemListener
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import app.model.StoreRecommend
import com.torletor.app.ui.bookstore.pages.epoxy_models.BookGridItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.HomeBannerItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.NavigatorItemModel
import app.model.StoreNavigation
import app.model.StoreRecommendBanner
import model.PlainLink
import model.TypedLink
import com.torletor.app.ui.bookstore.pages.epoxy_models.BookLikeGridItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.TitleItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.LoadMoreEndedItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.LoadMoreFailedItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.LoadMoreViewItemModel
import com.torletor.app.ui.bookstore.pages.epoxy_models.TitleLikeItem
import com.torletor.app.ui.bookstore.pages.epoxy_models.ViewBindingHolder
import com.torletor.app.ui.model_helpers.ItemSensorData
import com.torletor.app.ui.model_helpers.ModelEventListener

/**
 * The store page list on a 4-column grid: the page's modules (models built by the view model),
 * then the "more books" block (a title and a grid of books, 2 per row), then one load-more footer.
 */
class HomeController : EpoxyController() {
    /**
     * Built once per setHomePage and added again unchanged by each buildModels.
     */
    private var homeModels: List<EpoxyModel<*>> = emptyList()
    /**
     * Grows with each addMoreBooks and is emptied only by refreshData; setHomePage leaves it as it
     * is.
     */
    private val moreBooks: MutableList<Book> = mutableListOf()
    private var moreTitle: String = ""
    /**
     * Footer flags; buildModels shows at most one footer from them.
     */
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    private var modelEventListener: ModelEventListener? = null
    private var itemClickedListener: ((Any?, View?, Int, Int, String?) -> Unit)? = null
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData?) -> Unit)? = null
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? = null
    private var bannerVisibleChangeListener: ((String, String, Int, Boolean, Int, Int) -> Unit)? = null

    /**
     * 4 spans fill a whole grid row, and 2 spans put two books side by side.
     */
    private val fullSpan = SpanSizeOverrideCallback { _, _, _ -> 4 }
    private val halfSpan = SpanSizeOverrideCallback { _, _, _ -> 2 }

    /**
     * Renamed on the JVM so this getter does not clash with getMoreBooksSize() below; Java callers
     * see moreBooksCount().
     */
    @get:JvmName("moreBooksCount")
    val moreBooksSize: Int
        get() = moreBooks.size

    /**
     * Footer flags do not count, so a list that shows only a footer is still empty.
     */
    val isEmpty: Boolean
        get() = homeModels.isEmpty() && moreBooks.isEmpty()

    override fun buildModels() {
        homeModels.forEach { add(it) }
        // The more title appears only once at least one more book is loaded.
        if (moreBooks.isNotEmpty()) {
            object : TitleLikeItem() {
                override fun createNewHolder(parent: ViewParent) = ViewBindingHolder()
            }.apply {
                title = moreTitle
                id("homeMoreTitle")
                spanSizeOverride(fullSpan)
            }.addTo(this)
        }
        moreBooks.forEachIndexed { index, book ->
            BookLikeGridItemModel().apply {
                // The id comes from the book id, so a book keeps its model id across rebuilds as
                // more pages are appended.
                id("homeMoreBook ${book.id}")
                this.book = book
                // In the more block the book's index fills both slots, so the third book gives
                // (id, 2, 2).
                sensorData = ItemSensorData(book.id.toString(), index, index)
                position = index
                requiredFields.set(1)
                requiredFields.set(2)
                // Inside apply, this is the model itself, so itemClickedListener gets the clicked
                // model, no view, the book's index and click type 0.
                listener = { clicked: Book, data: ItemSensorData ->
                    modelEventListener?.onModelEvent(1, Pair(clicked.id.toString(), clicked), data)
                    itemClickedListener?.invoke(this, null, index, 0, null)
                }
                visibleChangeListener = { visible: Boolean, data: ItemSensorData ->
                    bookItemVisibleChangeListener?.invoke(visible, data)
                }
                spanSizeOverride(halfSpan)
            }.addTo(this)
        }
        // Failed wins over ended, which wins over loading.
        when {
            showLoadMoreFailed -> LoadMoreFailedItemModel().apply { id("loadMoreFailedItem"); spanSizeOverride(fullSpan) }.addTo(this)
            showLoadMoreEnded -> LoadMoreEndedItemModel().apply { id("loadMoreEndedItem"); spanSizeOverride(fullSpan) }.addTo(this)
            showLoadMore -> LoadMoreViewItemModel().apply { id("loadMoreViewItem"); spanSizeOverride(fullSpan) }.addTo(this)
        }
    }

    /** Replaces the page's modules (models, or the server's modules: a title, then its books); the more books already loaded stay. */
    fun setHomePage(models: List<*>) {
        // Ready models come before all module models whatever the input order, and other item
        // types are dropped: [moduleA, modelX, moduleB] becomes modelX, then A's models, then B's.
        homeModels = models.filterIsInstance<EpoxyModel<*>>() +
            models.filterIsInstance<StoreRecommend>().flatMapIndexed { index, module -> moduleModels(index, module) }
        // A new page starts with no footer until a showLoadMore call sets one.
        resetLoadMoreState()
        requestModelBuild()
    }

    /** Appends a page of more books under the title (the last title given is shown). */
    fun addMoreBooks(books: List<*>, title: String) {
        // Items that are not Book are dropped, and the title replaces the previous one even when
        // no book was added.
        moreBooks.addAll(books.filterIsInstance<Book>())
        moreTitle = title
        resetLoadMoreState()
        requestModelBuild()
    }

    fun getMoreBooksSize(): Int = moreBooks.size

    /** A module: its banners and its navigator, if any, then its title and its books on the grid. */
    private fun moduleModels(index: Int, module: StoreRecommend): List<EpoxyModel<*>> =
        listOfNotNull<EpoxyModel<*>>(
            if (module.banners.isEmpty()) null else HomeBannerItemModel().apply { id("homeBanner $index"); banners = module.banners; requiredFields.set(1); spanSizeOverride(fullSpan)
                // Banner and navigator are left out when their lists are empty. A banner id that
                // does not parse as an Int, such as "12a", is sent as 0.
                listener = { _: Int, b: StoreRecommendBanner -> modelEventListener?.onModelEvent(2, TypedLink(b.dataType, b.id.toIntOrNull() ?: 0, b.appLink), null) } },
            if (module.navigations.isEmpty()) null else NavigatorItemModel().apply { id("homeNavigator $index"); storeNavigation = ArrayList(module.navigations.filterIsInstance<StoreNavigation>()); assignedFlags.set(0); spanSizeOverride(fullSpan)
                listener = { nav -> modelEventListener?.onModelEvent(6, PlainLink(nav.appLink), null) } }) +
        listOf<EpoxyModel<*>>(TitleItemModel().apply { id("homeModuleTitle $index"); setRecommend(module); spanSizeOverride(fullSpan); listener = { action -> modelEventListener?.onModelEvent(0, action, null) } }) +
            module.books.filterIsInstance<Book>().mapIndexed { position, book ->
                BookGridItemModel().apply {
                    // The module index is part of the id, so a book with id 7 in modules 0 and 1
                    // gets "homeModuleBook 0 7" and "homeModuleBook 1 7".
                    id("homeModuleBook $index ${book.id}")
                    this.book = book
                    posId = module.posId.toString()
                    titleAction = module.action
                    // Here the slots hold the position inside the module and the module index.
                    sensorData = ItemSensorData(book.id.toString(), position, index)
                    this.position = position
                    listOf(1, 2, 3, 4).forEach { requiredFields.set(it) }
                    // Sends the same event 1 payload as a tap on a more book, but
                    // itemClickedListener is not called for module books.
                    listener = ItemListener { b, _, _, data -> modelEventListener?.onModelEvent(1, Pair((b as Book).id.toString(), b), data) }
                }
            }

    /** Drops the more books and the footer, before the page is loaded again. */
    fun refreshData() {
        // homeModels are kept, so the old modules stay on screen until setHomePage replaces them.
        moreBooks.clear()
        resetLoadMoreState()
        requestModelBuild()
    }

    private fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun showLoadMore() {
        // Clears failed but not ended, so after showLoadMoreEnded the footer stays "ended" until a
        // reset.
        showLoadMore = true
        showLoadMoreFailed = false
        requestModelBuild()
    }

    fun showLoadMoreEnded() {
        // Leaves failed set, so a failed footer that is already shown stays in place.
        showLoadMoreEnded = true
        requestModelBuild()
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        requestModelBuild()
    }

    fun setOnEpoxyItemClickedListener(listener: ModelEventListener?) {
        modelEventListener = listener
    }

    /** (model, view, adapter position, click type as ItemClickEvent, content id) */
    fun setOnEpoxyItemClickedListener(listener: (Any?, View?, Int, Int, String?) -> Unit) {
        // Called only for taps on more books.
        itemClickedListener = listener
    }

    fun setOnBookItemVisibleChangeListener(listener: ((Boolean, ItemSensorData?) -> Unit)?) {
        // Only the more books report visibility here.
        bookItemVisibleChangeListener = listener
    }

    /** (recommend id, fully visible, position) */
    fun setOnBookItemFullVisibleChangeListener(listener: ((String, Boolean, Int) -> Unit)?) {
        bookItemFullVisibleChangeListener = listener
    }

    /** (banner type, banner id, banner position, visible, and two unused ints) */
    fun setOnBannerVisibleChangeListener(listener: ((String, String, Int, Boolean, Int, Int) -> Unit)?) {
        bannerVisibleChangeListener = listener
    }
}
