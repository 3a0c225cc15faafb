/*
 * Builds the Epoxy models for a book detail screen laid out as a grid. It adds full-width rows in
 * a fixed order: cover header, evaluation label, intro, tags and catalog, then optional titled
 * sections of author books, topics and recommended books, then a footer. Callers supply data
 * through the set* methods, each of which stores its value and requests a rebuild. Nothing is
 * built until setBook has supplied a book. Every click is routed through onItemClicked to one
 * ModelEventListener as an integer type code plus optional data, and recommended items also report
 * visibility changes through two separate listeners.
 */
package com.evbetor.app.ui.bookdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import model.Book
import app.model.BookTopic
import app.model.Recommend
import app.model.SearchBook
import com.evbetor.app.util.AppUtils
import callback.RecommendListener
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailAuthorGridItemModel
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailCatalogItemModel
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailCoverHeaderItemModel
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailFootItemModel
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailIntroItemModel
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailLabelItemModel
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailRecommendGridItemModel
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailTagsItemModel
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailTitleItemModel
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailTopicItemModel
import com.torletor.app.ui.model_helpers.ItemSensorData
import com.torletor.app.ui.model_helpers.ModelEventListener

class BookDetailController : EpoxyController() {

    companion object {
        const val TAG = "BookDetailController"
    }

    /**
     * Span-size callback that returns 3, used for every full-width row.
     */
    private val defaultSpanSize: EpoxyModel.SpanSizeOverrideCallback =
        EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 3 }
    /**
     * Returns 1 and is used only for author and recommend grid cells, so each takes one span where
     * a full row takes three.
     */
    private val spanSize3: EpoxyModel.SpanSizeOverrideCallback =
        EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }

    private var showLoading: Boolean = false
    private var mBook: Book? = null
    private var mBookRecommend: Recommend? = null
    /**
     * This is public, so it can be assigned directly, but only setBookTopicList also sets the
     * topic titles and requests a rebuild.
     */
    var mBookTopicList: List<BookTopic>? = null

    private var mOtherBookList: List<SearchBook>? = null
    /**
     * Assigned only in setAuthorOtherBook together with mOtherBookList; buildModels reads it only
     * after finding that list non-empty.
     */
    private lateinit var mOtherTitle: String

    /**
     * Both topic titles are assigned in setBookTopicList alongside the topic list they label.
     */
    private lateinit var mTopicTitle: String
    private lateinit var mTopicMoreTitle: String

    private var epoxyOnItemClickListener: ModelEventListener? = null

    /**
     * Receives recommend-cell visibility changes with the cell's ItemSensorData; the
     * full-visibility listener below gets a string key instead.
     */
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    private var bookItemFullVisibleChangeListener: RecommendListener? = null


    override fun buildModels() {
        // Without a book no models are built, so the grid stays empty until setBook runs, even if
        // other sections were already set.
        val book = mBook ?: return

        val headerItem = BookDetailCoverHeaderItemModel()
        headerItem.id("bookDetailCoverHeaderItem")
        headerItem.book(book)
        // Click type codes: 6, 7 and 8 are the header's praise, reward and share actions; later
        // sections use 9 to 12 and 1.
        headerItem.praiseListener { onItemClicked(6) }
        headerItem.rewardListener { onItemClicked(7) }
        headerItem.shareListener { onItemClicked(8) }
        headerItem.spanSizeOverride(defaultSpanSize)
        add(headerItem)

        // The evaluation label and tags rows are added only when non-empty, while the intro and
        // catalog rows are always added.
        val evaluation = book.evaluation
        if (evaluation.isNotEmpty()) {
            val evaluationLabelItem = BookDetailLabelItemModel()
            evaluationLabelItem.id("bookDetailLabelItem")
            evaluationLabelItem.bookEvaluation(evaluation)
            evaluationLabelItem.spanSizeOverride(defaultSpanSize)
            add(evaluationLabelItem)
        }

        val introItem = BookDetailIntroItemModel()
        introItem.id("bookDetailIntroItem")
        introItem.bookIntro(book.intro)
        introItem.spanSizeOverride(defaultSpanSize)
        add(introItem)

        val tags = book.tags
        if (tags.isNotEmpty()) {
            val tagItem = BookDetailTagsItemModel()
            tagItem.id("bookDetailTagsItem")
            tagItem.tag(tags)
            tagItem.tagListener { onItemClicked(9) }
            tagItem.spanSizeOverride(defaultSpanSize)
            add(tagItem)
        }

        val catalogItemModel = BookDetailCatalogItemModel()
        catalogItemModel.id("bookDetailCatalogItem")
        catalogItemModel.book(book)
        catalogItemModel.catalogListener { onItemClicked(10) }
        catalogItemModel.spanSizeOverride(defaultSpanSize)
        add(catalogItemModel)

        val otherList = mOtherBookList
        if (otherList!= null && otherList.isNotEmpty()) {
            val headItem = BookDetailTitleItemModel()
            // The three section headers share one model class, so each gets a fixed distinct id
            // ending in 1, 2 or 3.
            headItem.id("bookDetailTitleItem1")
            headItem.moduleTitle(mOtherTitle)
            headItem.moreTitle("")
            headItem.clickAble(false)
            headItem.spanSizeOverride(defaultSpanSize)
            add(headItem)

            otherList.forEachIndexed { index, gridBook ->
                val gridItem = BookDetailAuthorGridItemModel()
                // Appending the index keeps ids distinct when the list repeats a book id, since
                // Epoxy needs unique model ids; two entries with id 5 become
                // "bookDetailAuthorGridItem 5 0" and "bookDetailAuthorGridItem 5 1".
                val modelId = "bookDetailAuthorGridItem ${gridBook.id} $index"
                gridItem.id(modelId)
                gridItem.book(gridBook)
                gridItem.realPosition(index)
                gridItem.spanSizeOverride(spanSize3)
                // Reports type 1 with the item's id as a string; recommend cells also use type 1
                // but pass a Pair and sensor data, so the listener must tell them apart by the
                // data's type.
                gridItem.listener { onItemClicked(1, it.id.toString()) }

                add(gridItem)
            }
        }

        val bookTopicList = mBookTopicList
        if (bookTopicList != null && bookTopicList.isNotEmpty()) {
            val topicHead = BookDetailTitleItemModel()
            topicHead.id("bookDetailTitleItem2")
            topicHead.moduleTitle(mTopicTitle)
            topicHead.moreTitle(mTopicMoreTitle)
            topicHead.clickAble(true)
            // Only the topic header is clickable; its "more" action reports type 11.
            topicHead.moreClick { onItemClicked(11) }
            topicHead.spanSizeOverride(defaultSpanSize)
            add(topicHead)

            bookTopicList.forEachIndexed { index, gridBook ->
                val gridItem = BookDetailTopicItemModel()
                val modelId = "bookDetailTopicItem ${gridBook.id} $index"
                gridItem.id(modelId)
                gridItem.book(gridBook)
                gridItem.realPos(index)
                // Topic items take the full-row span, unlike author and recommend cells.
                gridItem.spanSizeOverride(defaultSpanSize)
                // Reports type 12 with the topic item's id as a string.
                gridItem.listener { onItemClicked(12, it.id.toString()) }

                add(gridItem)
            }
        }

        val bookRecommendList = mBookRecommend
        if (bookRecommendList != null) {
            @Suppress("UNCHECKED_CAST")
            val recommendList = bookRecommendList.data as List<Book>
            if (!recommendList.isEmpty()) {
                val recommendHead = BookDetailTitleItemModel()
                recommendHead.id("bookDetailTitleItem3")
                recommendHead.moduleTitle(bookRecommendList.name)
                recommendHead.moreTitle("")
                recommendHead.clickAble(false)
                recommendHead.spanSizeOverride(defaultSpanSize)
                add(recommendHead)

                recommendList.forEachIndexed { index, book ->
                    val gridItem = BookDetailRecommendGridItemModel()
                    gridItem.id("detailRecommendBookItem ${book.id} $index")
                    gridItem.book(book)
                    gridItem.realPos(index)
                    gridItem.recommend(bookRecommendList)
                    gridItem.spanSizeOverride(spanSize3)

                    // Carries the book id, the index in the third slot and the recommend id, with
                    // the other two slots fixed at 0.
                    val sensor = ItemSensorData(
                        book.id.toString(),
                        0,
                        index,
                        0,
                        bookRecommendList.id.toString()
                    )
                    gridItem.sensorData(sensor)

                    // Reports type 1 with a Pair of the model id and the Recommend, plus the
                    // callback's third argument as sensor data.
                    gridItem.listener { model, recommend, it ->
                        onItemClicked(1, Pair(model.id.toString(), recommend), it)
                    }
                    gridItem.visibleChangeListener { visible, sensor ->
                        onItemVisibleChangeListener(visible!!, sensor!!)
                    }
                    // Full visibility is keyed by the recommendIndex of the callback's second
                    // argument, converted to a string.
                    gridItem.fullVisibleChangeListener { visible, it ->
                        onItemFullVisibleChangeListener(
                            it.recommendIndex.toString(), visible!!
                        )
                    }
                    add(gridItem)
                }
            }
        }

        // The footer is always last, after every optional section.
        add(
            BookDetailFootItemModel()
                .id("bookDetailFootItem")
                .spanSizeOverride(defaultSpanSize)
        )
    }

    /**
     * Does nothing when no click listener is set; data stays null for types that carry none.
     */
    private fun onItemClicked(type: Int, data: Any? = null, sensor: ItemSensorData? = null) {
        epoxyOnItemClickListener?.onModelEvent(type, data, sensor)
    }

    private fun onItemFullVisibleChangeListener(key: String, visible: Boolean) {
        // Passes 0 as the third argument to the RecommendListener.
        bookItemFullVisibleChangeListener?.invoke(key, visible, 0)
    }

    /**
     * Spacing for a three-column grid; the item at [lastPosition] also gets a bottom margin.
     */
    private fun setItemDecoration(parent: RecyclerView, view: View, outRect: Rect, lastPosition: Int) {
        // This is the adapter position across all models, headers included, and the column is that
        // position modulo 3; for example, position 4 gives 1 and the middle spacing.
        val position = parent.getChildAdapterPosition(view)
        // Each branch gives 21.33dp of horizontal inset in total (16 + 5.33, 10.67 + 10.67, 5.33 +
        // 16), so all three cells lose equal width; every cell gets 12dp on top and 0 at the
        // bottom.
        when (position % 3) {
            0 -> outRect.set(
                AppUtils.dpToPx(16f).toInt(),
                AppUtils.dpToPx(12f).toInt(),
                AppUtils.dpToPx(5.3333335f).toInt(),
                0
            )
            1 -> outRect.set(
                AppUtils.dpToPx(10.666667f).toInt(),
                AppUtils.dpToPx(12f).toInt(),
                AppUtils.dpToPx(10.666667f).toInt(),
                0
            )
            else -> outRect.set(
                AppUtils.dpToPx(5.3333335f).toInt(),
                AppUtils.dpToPx(12f).toInt(),
                AppUtils.dpToPx(16f).toInt(),
                0
            )
        }
        // Only the item at lastPosition gets a 16dp bottom margin, which replaces the 0 set above.
        if (position == lastPosition) {
            outRect.bottom = AppUtils.dpToPx(16f).toInt()
        }
    }

    fun setAuthorOtherBook(otherBook: List<SearchBook>, otherTitle: String) {
        mOtherBookList = otherBook
        mOtherTitle = otherTitle
        // Each data setter stores its values and then calls requestModelBuild, so Epoxy schedules
        // a fresh buildModels pass with everything set so far.
        requestModelBuild()
    }

    fun setBook(book: Book) {
        mBook = book
        requestModelBuild()
    }

    fun setBookRecommendList(bookRecommendList: Recommend) {
        mBookRecommend = bookRecommendList
        requestModelBuild()
    }

    fun setBookTopicList(
        bookTopicList: List<BookTopic>,
        topicTitle: String,
        topicMoreTitle: String
    ) {
        mBookTopicList = bookTopicList
        mTopicTitle = topicTitle
        mTopicMoreTitle = topicMoreTitle
        requestModelBuild()
    }

    /**
     * Listener setters only store the reference and don't rebuild, because the model lambdas call
     * the controller's helper methods, which read these fields when an event fires.
     */
    fun setOnEpoxyItemClickedListener(listener: ModelEventListener?) {
        this.epoxyOnItemClickListener = listener
    }

    fun setOnBookItemVisibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?) {
        this.bookItemVisibleChangeListener = listener
    }

    private fun onItemVisibleChangeListener(visible: Boolean, sensor: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(visible, sensor)
    }

    fun setOnBookItemFullVisibleChangeListener(listener: RecommendListener?) {
        this.bookItemFullVisibleChangeListener = listener
    }

    fun showLoading(showLoading: Boolean) {
        this.showLoading = showLoading
        requestModelBuild()
    }
}
