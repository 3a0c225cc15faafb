/*
 * Builds the scrolling models for the free-books page from three inputs: a section number, a page
 * holding girl and boy book groups, and a growing list of extra books. Each call to setData
 * rebuilds the whole model list through buildModels. The section number sets which group comes
 * first, and both groups are drawn as grid items under their own timer headers. The extra books
 * follow as list items under one more header, then at most one load-more footer. Callers change
 * that footer's state through the show and reset methods, and each of those methods rebuilds the
 * list.
 */
package com.torletor.app.ui.bookstore.fragmnet.free

import listener.RecommendListener
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.airbnb.epoxy.Typed3EpoxyController
import app.model.Book
import com.elritix.data.toAppBook
import app.model.SearchBook
import com.torletor.app.ui.bookstore.fragmnet.HomeFreePage
import com.torletor.app.ui.bookstore.fragmnet.free.epoxy_models.freeBookGridItem
import com.torletor.app.ui.bookstore.fragmnet.free.epoxy_models.freeBookListItem
import com.torletor.app.ui.bookstore.fragmnet.free.epoxy_models.freeTitleTimerItem
import com.torletor.app.ui.bookstore.pages.epoxy_models.loadMoreEndedItem
import com.torletor.app.ui.bookstore.pages.epoxy_models.loadMoreFailedItem
import com.torletor.app.ui.bookstore.pages.epoxy_models.loadMoreViewItem
import com.torletor.app.ui.model_helpers.ItemSensorData

class FreeController :
    Typed3EpoxyController<Int, HomeFreePage, MutableList<SearchBook>>() {
    /**
     * Set by both setFreePage and buildModels. It is handed back to setData on every rebuild, so
     * the order of the groups survives appends and footer changes.
     */
    var mSection: Int = 0
    /**
     * The last page that was passed in. Every later rebuild reuses it, so addMoreBooks and the
     * footer methods are meant to run only after setFreePage or setData has supplied a page.
     */
    private var mHomeFreePage: HomeFreePage? = null
    private var bookItemClickedListener: RecommendListener? = null
    /**
     * These three flags are only read while the extra list is non-empty. Setting one while the
     * list is empty shows no footer.
     */
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false
    private var bookItemVisibleChangeListener: ((visible: Boolean, sensorData: ItemSensorData?) -> Unit)? =
        null
    private var bookItemFullVisibleChangeListener: RecommendListener? = null
    /**
     * Headers, list items and footers return 3 here, and grid books return 1 from spanSize1, so a
     * grid book takes a third of the width that a full-width item takes.
     */
    private val defaultSpanSize = SpanSizeOverrideCallback { _, _, _ -> 3 }
    private val spanSize1 = SpanSizeOverrideCallback { _, _, _ -> 1 }

    /**
     * The parameters shadow the fields. The first lines copy them back so that later rebuilds
     * started from inside this class see the same section and page.
     */
    override fun buildModels(
        mSection: Int,
        homeFreePage: HomeFreePage,
        freeList: MutableList<SearchBook>
    ) {
        this.mSection = mSection
        mHomeFreePage = homeFreePage
        // running position of each book item across all groups
        var i = 0
        // section 1 shows the girl group first, section 2 the boy group first
        if (mSection == 1) {
            // A group with no books gets no header. The loop below then adds nothing, so the group
            // leaves no trace.
            if (homeFreePage.girl.data.isNotEmpty()) {
                freeTitleTimerItem {
                    id("freeTitleTimerItem1")
                    section(1)
                    limitTime(homeFreePage.girl.limitTime)
                    spanSizeOverride(defaultSpanSize)
                }
            }
            (homeFreePage.girl.data as List<model.Book>).map { app.util3.AppUtils.toBookEntity(it).toAppBook() }.forEachIndexed { index, book ->
                i++
                freeBookGridItem {
                    // The model id comes from the book id, so Epoxy can follow a book across
                    // rebuilds while the layout around it changes.
                    id("freeBookGridItem ${book.id}")
                    book(book)
                    realPos(i)
                    sensorData(ItemSensorData(book.id.toString(), index, index, null, null))
                    // A click passes only the book id as a string. The other two arguments are
                    // always null from this controller.
                    listener {
                        bookItemClickedListener?.invoke(book.id.toString(), null, null)
                    }
                    // The non-null assertions mean that a null flag or null sensor data from the
                    // model callback throws instead of reaching the listener.
                    visibleChangeListener { visible, itemSensorData ->
                        onItemVisibleChangeListener(visible!!, itemSensorData!!)
                    }
                    // Only the book id, the flag and the in-page index are forwarded. Any other
                    // sensor fields are dropped on this path.
                    fullVisibleChangeListener { visible, itemSensorData ->
                        onItemFullVisibleChangeListener(
                            itemSensorData!!.bookId,
                            visible!!,
                            itemSensorData.indexInPage
                        )
                    }
                    spanSizeOverride(spanSize1)
                }
            }
            // Header ids stay fixed per group ("1" for girl, "2" for boy) whatever the section, so
            // a header keeps its identity when the order flips.
            if (homeFreePage.boy.data.isNotEmpty()) {
                freeTitleTimerItem {
                    id("freeTitleTimerItem2")
                    section(2)
                    limitTime(homeFreePage.boy.limitTime)
                    spanSizeOverride(defaultSpanSize)
                }
            }
            (homeFreePage.boy.data as List<model.Book>).map { app.util3.AppUtils.toBookEntity(it).toAppBook() }.forEachIndexed { index, book ->
                i++
                freeBookGridItem {
                    id("freeBookGridItem ${book.id}")
                    book(book)
                    realPos(i)
                    sensorData(ItemSensorData(book.id.toString(), index, index, null, null))
                    listener {
                        bookItemClickedListener?.invoke(book.id.toString(), null, null)
                    }
                    visibleChangeListener { visible, itemSensorData ->
                        onItemVisibleChangeListener(visible!!, itemSensorData!!)
                    }
                    fullVisibleChangeListener { visible, itemSensorData ->
                        onItemFullVisibleChangeListener(
                            itemSensorData!!.bookId,
                            visible!!,
                            itemSensorData.indexInPage
                        )
                    }
                    spanSizeOverride(spanSize1)
                }
            }
        } else if (mSection == 2) {
            if (homeFreePage.boy.data.isNotEmpty()) {
                freeTitleTimerItem {
                    id("freeTitleTimerItem2")
                    section(2)
                    limitTime(homeFreePage.boy.limitTime)
                    spanSizeOverride(defaultSpanSize)
                }
            }
            (homeFreePage.boy.data as List<model.Book>).map { app.util3.AppUtils.toBookEntity(it).toAppBook() }.forEachIndexed { index, book ->
                i++
                freeBookGridItem {
                    id("freeBookGridItem ${book.id}")
                    book(book)
                    realPos(i)
                    sensorData(ItemSensorData(book.id.toString(), index, index, null, null))
                    listener {
                        bookItemClickedListener?.invoke(book.id.toString(), null, null)
                    }
                    visibleChangeListener { visible, itemSensorData ->
                        onItemVisibleChangeListener(visible!!, itemSensorData!!)
                    }
                    fullVisibleChangeListener { visible, itemSensorData ->
                        onItemFullVisibleChangeListener(
                            itemSensorData!!.bookId,
                            visible!!,
                            itemSensorData.indexInPage
                        )
                    }
                    spanSizeOverride(spanSize1)
                }
            }
            if (homeFreePage.girl.data.isNotEmpty()) {
                freeTitleTimerItem {
                    id("freeTitleTimerItem1")
                    section(1)
                    limitTime(homeFreePage.girl.limitTime)
                    spanSizeOverride(defaultSpanSize)
                }
            }
            (homeFreePage.girl.data as List<model.Book>).map { app.util3.AppUtils.toBookEntity(it).toAppBook() }.forEachIndexed { index, book ->
                i++
                freeBookGridItem {
                    id("freeBookGridItem ${book.id}")
                    book(book)
                    realPos(i)
                    sensorData(ItemSensorData(book.id.toString(), index, index, null, null))
                    listener {
                        bookItemClickedListener?.invoke(book.id.toString(), null, null)
                    }
                    visibleChangeListener { visible, itemSensorData ->
                        onItemVisibleChangeListener(visible!!, itemSensorData!!)
                    }
                    fullVisibleChangeListener { visible, itemSensorData ->
                        onItemFullVisibleChangeListener(
                            itemSensorData!!.bookId,
                            visible!!,
                            itemSensorData.indexInPage
                        )
                    }
                    spanSizeOverride(spanSize1)
                }
            }
        }
        // The extra list gets a header with section 0 and limit time 0. This tells it apart from
        // the two timed group headers.
        if (freeList.isNotEmpty()) {
            freeTitleTimerItem {
                id("freeTitleTimerItem")
                section(0)
                limitTime(0)
                spanSizeOverride(defaultSpanSize)

            }
            // In practice this list is the moreBooks instance held by this controller, which grows
            // with each addMoreBooks call.
            freeList.forEachIndexed { index, searchBook ->
                i++
                freeBookListItem {
                    id("freeBookListItem ${searchBook.id}")
                    book(searchBook)
                    // Marks only the final row of the list. When more books are appended, the row
                    // that was last is rebuilt with this flag set to false.
                    isLast(index == freeList.size - 1)
                    realPos(i)
                    sensorData(ItemSensorData(searchBook.id.toString(), index, index, null, null))
                    listener {
                        bookItemClickedListener?.invoke(
                            searchBook.id.toString(), null, null
                        )
                    }
                    visibleChangeListener { visible, itemSensorData ->
                        onItemVisibleChangeListener(visible!!, itemSensorData!!)
                    }
                    fullVisibleChangeListener { visible, itemSensorData ->
                        onItemFullVisibleChangeListener(
                            itemSensorData!!.bookId,
                            visible!!,
                            itemSensorData.indexInPage
                        )
                    }
                    spanSizeOverride(defaultSpanSize)
                }
            }
            // Only one footer is shown. Ended wins over failed, and failed wins over loading.
            if (showLoadMoreEnded) {
                loadMoreEndedItem {
                    id("loadMoreEndedItem")
                    spanSizeOverride(defaultSpanSize)
                }
            } else if (showLoadMoreFailed) {
                loadMoreFailedItem {
                    id("loadMoreFailedItem")
                    spanSizeOverride(defaultSpanSize)
                }
            } else if (showLoadMore) {
                loadMoreViewItem {
                    id("loadMoreViewItem")
                    spanSizeOverride(defaultSpanSize)
                }
            }
        }
    }

    /**
     * Holds every appended book in arrival order. It is handed to setData by reference, and only
     * refreshData empties it.
     */
    private val moreBooks: MutableList<SearchBook> = mutableListOf()

    /**
     * A successful page append first clears all footer flags, so the new rows show with no footer
     * until a show method is called again.
     */
    fun addMoreBooks(books: MutableList<SearchBook>) {
        moreBooks.addAll(books)
        resetLoadMoreState()
        setData(mSection, mHomeFreePage, moreBooks)
    }

    /**
     * Drops the extra list but keeps the current section and page. With the list empty, the extra
     * header and any footer disappear as well.
     */
    fun refreshData() {
        moreBooks.clear()
        resetLoadMoreState()
        setData(mSection, mHomeFreePage, moreBooks)
    }

    /**
     * Only clears the flags. It does not rebuild, so callers that change the view call setData
     * afterwards.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Replaces the page and section but keeps the extra books already loaded, then rebuilds with
     * the footer cleared.
     */
    fun setFreePage(mSection: Int, homeFreePage: HomeFreePage) {
        this.mSection = mSection;
        mHomeFreePage = homeFreePage

        resetLoadMoreState()

        setData(this.mSection, mHomeFreePage, moreBooks)
    }

    fun setOnBookItemClickedListener(bookItemClickedListener: RecommendListener?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    fun setOnBookItemFullVisibleChangeListener(bookItemFullVisibleChangeListener: RecommendListener?) {
        this.bookItemFullVisibleChangeListener = bookItemFullVisibleChangeListener
    }

    fun setOnBookItemVisibleChangeListener(
        bookItemVisibleChangeListener: ((visible: Boolean, sensorData: ItemSensorData?) -> Unit)?
    ) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }

    /**
     * This clears a failed footer. If ended is already set, that footer still takes precedence.
     */
    fun showLoadMore() {
        showLoadMore = true
        showLoadMoreFailed = false
        setData(mSection, mHomeFreePage, moreBooks)
    }

    /**
     * Leaves the other flags as they are. Because ended has the highest priority, it hides any
     * loading or failed footer until the state is reset.
     */
    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        setData(mSection, mHomeFreePage, moreBooks)

    }

    /**
     * Leaves showLoadMore set as it is. Because failed has priority over loading, the failed
     * footer shows until showLoadMore clears it.
     */
    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(mSection, mHomeFreePage, moreBooks)
    }

    /**
     * Forwards the full-visibility event to the registered listener. If no listener is set,
     * nothing happens.
     */
    private fun onItemFullVisibleChangeListener(bookId: String, visible: Boolean, position: Int) {
        bookItemFullVisibleChangeListener?.invoke(bookId, visible, position)
    }

    /**
     * Forwards the visibility event unchanged. The event is dropped when no listener has been set.
     */
    private fun onItemVisibleChangeListener(
        visible: Boolean,
        itemSensorData: ItemSensorData?,
    ) {
        bookItemVisibleChangeListener?.invoke(visible, itemSensorData)
    }

}
