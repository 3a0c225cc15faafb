/*
 * Shows search results for a keyword in an Epoxy-backed list, with paging, optional
 * tag/category/status filters and impression tracking. search() starts each request through
 * SearchViewModel and limits some keywords to one request per 30 seconds and fewer than 10 in
 * total, with both counters kept on the application object. Three Rx streams from the view model
 * drive the screen: resultSubject fills the first page, loadingSubject appends further pages, and
 * hintSubject supplies filter options to SearchFilterLayout. onCreate must run before
 * onViewCreated, because it builds mViewModel, which the streams and search() read.
 */
package com.evbetor.app.ui.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.credentials.v_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListScrollListener
import androidx.room.LanguageHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.dorteno.app.ui.search.result.SearchFilterLayout
import com.evbetor.app.BaseBindingVbFragment
import com.evbetor.app.EvbetorApp
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.ui.account.email.threepart.AccountViewModelFactory
import com.evbetor.app.ui.search.SearchResultController
import com.evbetor.app.ui.search.SearchViewModel
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.StateHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import com.torletor.app.ui.model_helpers.SensorsAnalyticsViewModel
import app.ui.binding.ItemClearBinding
import app.ui.binding.SearchResultBinding
import group.deny.app.analytics.AnalyticsTracker
import app.model.Pagination
import app.model.SearchFilterData
import org.json.JSONObject
import rx.scheduler.RxSchedulers
import sc.ErrorInfo
import sc.ExtensionType
import sc.GenreLoadingState
import state.LoadState
import state.NoMoreState
import java.util.Locale
import java.util.concurrent.TimeUnit

class SearchResultFragment : BaseBindingVbFragment<SearchResultBinding>(), ScreenAutoTracker {

    /**
     * Lazy and owned by the fragment, so the same controller and its listeners outlive a recreated
     * view; onViewCreated relies on this when it removes the old build listener.
     */
    val controller by lazy { SearchResultController() }
    /**
     * Changed only inside this class, by onCreate from the arguments and by each search() call.
     */
    var keyword = ""
        private set
    lateinit var mViewModel: SearchViewModel
    lateinit var mStateHelper: StateHelper
    lateinit var modelBuildListener: SearchResultConsumer
    lateinit var loadMoreListener: SearchResultScrollListener

    /**
     * Reset to false on every search() and set to true only when a limited search is refused while
     * no books are on screen.
     */
    var outOfLimit: Boolean = false

    /** How far the result list has scrolled down, in pixels; the back-to-top button resets it. */
    var index = 0

    /**
     * Built on first use. Its submit listener also keeps a reference to the layout, so each filter
     * chip's clear button can reset the matching choice inside the layout.
     */
    val mFilterLayout: SearchFilterLayout by lazy {
        SearchFilterLayout(requireContext()).apply {
            setOnSubmitListener(FilterSubmitListener(this))
        }
    }

    override fun getPageName(): String = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchResultBinding {
        return SearchResultBinding.bind(
            inflater.inflate(
                R.layout.sx_search_result_frag,
                container,
                false
            )
        )
    }

    /**
     * The filter button shows as selected when any one of the three view-model filters is
     * non-null. For example, a tag set with category and status null gives selected = true and a
     * visible filterLine.
     */
    fun updateFilterSelection() {
        if (mViewModel.tagFilter != null || mViewModel.categoryFilter != null || mViewModel.statusFilter != null) {
            binding!!.searchFilter.isSelected = true
            binding!!.filterLine.isVisible = true
        } else {
            binding!!.searchFilter.isSelected = false
            binding!!.filterLine.isVisible = false
        }
    }

    /**
     * Returns true only when the request was refused by the limit; every path that calls
     * requestSearchResult returns false and puts the status layout into LOADING.
     */
    fun search(keyword: String): Boolean {
        this.keyword = keyword
        this.outOfLimit = false
        // Only keywords containing "00" go through the time and count limit below; all others are
        // requested at once.
        if (!keyword.contains("00")) {
            mViewModel.requestSearchResult(keyword)
            binding!!.resultStatus.setState(NewStatusLayout.State.LOADING, false)
            return false
        }

        val context = requireContext().applicationContext as EvbetorApp
        // 此关键词跟最后一次的请求是否小于30s，跟最开始请求是否小于指定的数量，时效和数量有一个达到上限，就不往下走
        if (System.currentTimeMillis() - context.lastUpdateTime > TimeUnit.SECONDS.toMillis(30) &&
            context.pendingCount < 10
        ) {
            // Example: the last limited request was 40 s ago and pendingCount is 3, so the request
            // goes out, pendingCount becomes 4 and lastUpdateTime becomes now. At 20 s the request
            // is refused instead.
            mViewModel.requestSearchResult(keyword)
            binding!!.resultStatus.setState(NewStatusLayout.State.LOADING, false)
            context.pendingCount += 1
            context.lastUpdateTime = System.currentTimeMillis()
            return false
        }

        // The refusal message is always passed to i_2.u. The full-screen error state is used only
        // when the list is empty, so results already shown stay visible.
        i_2.u(requireContext(), getString(R.string.error_search_out_limit))
        if (!controller.hasBooks()) {
            outOfLimit = true
            mStateHelper.setErrorText(getString(R.string.error_search_out_limit))
            binding!!.resultStatus.setState(NewStatusLayout.State.ERROR, false)
        }

        return true
    }

    /**
     * An empty keyword is ignored. Repeating the current keyword keeps its filters and searches
     * again, while a new keyword drops all three filters and their chips first.
     */
    fun setKeyword(keyword: String) {
        if (keyword.isEmpty()) return
        if (keyword != this.keyword) {
            // 新的搜索词 清空上次搜索的筛选器
            binding!!.filterGroup.removeAllViews()
            mViewModel.tagFilter = null
            mViewModel.categoryFilter = null

            // 状态筛选字段
            mViewModel.statusFilter = null

            updateFilterSelection()
        }
        search(keyword)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no "args_keyword" argument the keyword stays empty, and onViewCreated still passes
        // it to search().
        arguments?.let { bundle ->
            keyword = bundle.getString("args_keyword", "")
        }
        val pm = PreferenceManager.mPreferences
        // section_id falls back to 1 when no value is stored, and the view model is created with
        // it.
        val sectionId = pm.getInt("section_id", 1)
        mViewModel = SearchViewModel(v_2.g0(), sectionId)
    }

    override fun getScreenUrl(): String = "search"
    override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "search")

    /**
     * Saves whatever keyword is current each time the fragment pauses, whether or not its search
     * succeeded.
     */
    override fun onPause() {
        super.onPause()
        mViewModel.saveSearchHistory(keyword)
    }

    val localeHelper = LanguageHelper(1)
    override fun onResume() {
        super.onResume()
        // Uses Locale.CHINA when HeaderValues.f equals "zh-cn" and Locale.TAIWAN for any other
        // value, then hands the locale to localeHelper each time the fragment resumes.
        val currentLocale = if (com.google.android.play.core.appupdate.HeaderValues.f == "zh-cn") {
            Locale.CHINA
        } else {
            Locale.TAIWAN
        }
        requireContext().let {
            localeHelper.e(currentLocale, it)
            localeHelper.d(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The click callback gets the book id and its list position. The id is narrowed to Int for
        // x_2.j, while the analytics event gets the id, the current keyword and the position.
        controller.bookItemClickedListener = { bookId, index ->
            com.google.android.gms.measurement.internal.x_2.j(requireContext(), "search", bookId.toInt())
            val properties = JSONObject()
            properties.put("book_id", bookId)
            properties.put("keyword", keyword)
            properties.put("index", index)
            AnalyticsTracker.track("search_book_click", properties)
        }
        controller.bookItemVisibleChangeListener = { visible, data ->
            saViewModel.trackBookShow(visible, "search", data)
        }

        // item曝光打点 start======================
        if (::modelBuildListener.isInitialized) controller.removeModelBuildListener(modelBuildListener)
        // The guard above removes the listener registered for an earlier view, so the long-lived
        // controller never reports to two consumers.
        modelBuildListener = SearchResultConsumer(this, 0)
        controller.addModelBuildListener(modelBuildListener)
        // A book counts as shown only after 75 percent of its row is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(binding!!.resultList)
        // item曝光打点 end======================
        mStateHelper = StateHelper(binding!!.resultStatus).apply {
            setEmptyState(R.drawable.ic_empty_common, getString(R.string.empty_search_state))
            // The same listener class is used with arguments 0, 1 and 2 for the error-state
            // action, the filter button and the to-top button.
            val clickListener = SearchResultClickListener(this@SearchResultFragment, 0)
            setErrorState(getString(R.string.state_error), clickListener)
        }

        binding!!.resultList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = controller.adapter
            addItemDecoration(SpacingItemDecoration(8))

            // The list gets two scroll listeners: the ListScrollListener added here and
            // loadMoreListener below.
            addOnScrollListener(ListScrollListener(this@SearchResultFragment, 1))
        }

        // Falls back to a new LinearLayoutManager only if the list has none, which cannot happen
        // right after the assignment above.
        loadMoreListener = SearchResultScrollListener(
            this@SearchResultFragment,
            binding!!.resultList.layoutManager ?: LinearLayoutManager(requireContext())
        )
        binding!!.resultList.addOnScrollListener(loadMoreListener)

        binding!!.searchFilter.setOnClickListener(SearchResultClickListener(this, 1))
        binding!!.toTop.setOnClickListener(SearchResultClickListener(this, 2))

        // First-page stream: pair.status is the state, pair.data the payload, which is read only
        // for ExtensionType.
        val subscribe = mViewModel.resultSubject
            .hide()
            .observeOn(RxSchedulers.getScheduler())
            .doOnNext { pair ->
                loadMoreListener.reset()
                // ExtensionType, GenreLoadingState and NoMoreState are matched by equality, and
                // LoadState and ErrorInfo by type. Any other status is ignored.
                when (val data = pair.status) {
                    // A new first page replaces the list and scrolls to the top. A null Pagination
                    // or a null item list changes nothing.
                    ExtensionType -> {
                        (pair.data as Pagination?)?.items?.also { detailList ->
                            if (detailList.isEmpty()) {
                                mStateHelper.showEmpty()
                            } else {
                                mStateHelper.showContent()
                                controller.setBooks(detailList)
                                binding!!.resultList.scrollToPosition(0)
                            }
                        }
                    }

                    is LoadState -> {
                        // With books shown, this status closes paging: loadMoreListener is
                        // disabled and the end-of-list footer appears.
                        if (!controller.hasBooks()) {
                            mStateHelper.showEmpty()
                        } else {
                            mStateHelper.showContent()
                            loadMoreListener.enabled = false
                            controller.showLoadMoreEnded()
                        }
                    }

                    is ErrorInfo -> {
                        val message = l_2.m(requireContext(), data.desc, data.code)
                        // The error text goes full-screen only when nothing is listed; otherwise
                        // it is passed to i_2.u, so the earlier results stay.
                        if (!controller.hasBooks()) {
                            mStateHelper.setErrorText(message)
                            mStateHelper.showError()
                        } else {
                            i_2.u(requireContext(), message)
                        }
                    }

                    GenreLoadingState -> {
                        // The loading view appears only over an empty list, so a reload does not
                        // hide the current results.
                        if (!controller.hasBooks()) {
                            mStateHelper.showLoading()
                        }
                    }

                    NoMoreState -> {
                        // Unlike the other branches, this shows the empty state even when books
                        // are already listed.
                        mStateHelper.showEmpty()
                    }

                    else -> {}
                }
            }
            .subscribe()
        // Both subscriptions join disposables, so the base fragment's lifecycle code can dispose
        // of them.
        disposables.add(subscribe)

        val moreResult = mViewModel.loadingSubject
            .hide()
            .observeOn(RxSchedulers.getScheduler())
            .doOnNext { pair ->
                loadMoreListener.finished = false
                // Both flags are cleared before the status is read, so whatever arrives,
                // loadMoreListener can ask for another page.
                loadMoreListener.loading = false
                when (val data = pair.status) {
                    ExtensionType -> {
                        (pair.data as Pagination?)?.items?.also { detailList ->
                            if (detailList.isEmpty()) {
                                mStateHelper.showContent()
                                loadMoreListener.enabled = false
                                controller.showLoadMoreEnded()
                            } else {
                                controller.addBooks(detailList)
                            }
                        }
                    }

                    is LoadState -> {
                        mStateHelper.showContent()
                        loadMoreListener.enabled = false
                        controller.showLoadMoreEnded()
                    }

                    is ErrorInfo -> {
                        val message = l_2.m(requireContext(), data.desc, data.code)
                        i_2.u(requireContext(), message)
                        // A failed page keeps the books already loaded and shows only the
                        // failed-load footer.
                        controller.showLoadMoreFailed()
                    }

                    NoMoreState -> {
                        controller.showLoadMoreEnded()
                    }

                    else -> {}
                }
            }
            .subscribe()
        disposables.add(moreResult)

        val filter = mViewModel.hintSubject
            .hide()
            .observeOn(RxSchedulers.getScheduler())
            .doOnNext { pair ->
                when (pair.status) {
                    // The first emission with data also creates mFilterLayout through its lazy
                    // initialiser.
                    ExtensionType -> {
                        (pair.data as SearchFilterData?)?.let { mFilterLayout.setData(it) }
                    }

                    is ErrorInfo -> {
                    }

                    else -> {}
                }
            }
            .subscribe()
        disposables.add(filter)

        // Runs after the three subscriptions, so the responses this request produces reach the
        // handlers above.
        search(keyword)
    }

    /**
     * Receives the filter sheet's result: a submit flag and the tag, category and status choices,
     * each an id and label pair, or null when not chosen.
     */
    private inner class FilterSubmitListener(private val layout: SearchFilterLayout) :
            (Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit {
        override fun invoke(
            submit: Boolean,
            tag: Pair<Int, String>?,
            category: Pair<Int, String>?,
            status: Pair<Int, String>?
        ) {
            // A dismissal without submitting leaves the filters and the list unchanged.
            if (!submit) return
            mViewModel.tagFilter = tag
            mViewModel.categoryFilter = category
            mViewModel.statusFilter = status
            // The new search starts before the chips are rebuilt. The chips are then recreated
            // from the view-model fields, one for each non-null filter, in the order tag,
            // category, status.
            search(this@SearchResultFragment.keyword)
            updateFilterSelection()
            binding!!.filterGroup.removeAllViews()

            mViewModel.tagFilter?.let { tagFilter ->
                val tagView =
                    ItemClearBinding.bind(
                        layoutInflater.inflate(
                            R.layout.item_filter_search_display,
                            binding!!.filterGroup,
                            false
                        )
                    )
                // The chip shows the label, which is the second value of the pair.
                tagView.word.text = tagFilter.second as CharSequence?
                tagView.clear.setOnClickListener {
                    binding!!.filterGroup.removeView(tagView.b())
                    // Each chip clears its own slot in the layout (1 tag, 2 category, 3 status),
                    // nulls the matching view-model field and searches again with the keyword
                    // current at click time.
                    layout.clearFilter(1, true)
                    mViewModel.tagFilter = null
                    updateFilterSelection()
                    search(keyword)
                }
                binding!!.filterGroup.addView(tagView.b())
            }
            mViewModel.categoryFilter?.let { categoryFilter ->
                val categoryView =
                    ItemClearBinding.bind(
                        layoutInflater.inflate(
                            R.layout.item_filter_search_display,
                            binding!!.filterGroup,
                            false
                        )
                    )
                categoryView.word.text = categoryFilter.second as CharSequence?
                categoryView.clear.setOnClickListener {
                    binding!!.filterGroup.removeView(categoryView.b())
                    layout.clearFilter(2, true)
                    mViewModel.categoryFilter = null
                    updateFilterSelection()
                    search(keyword)
                }
                binding!!.filterGroup.addView(categoryView.b())
            }
            mViewModel.statusFilter?.let { statusFilter ->
                val statusView =
                    ItemClearBinding.bind(
                        layoutInflater.inflate(
                            R.layout.item_filter_search_display,
                            binding!!.filterGroup,
                            false
                        )
                    )
                statusView.word.text = statusFilter.second as CharSequence?
                statusView.clear.setOnClickListener {
                    binding!!.filterGroup.removeView(statusView.b())
                    layout.clearFilter(3, true)
                    mViewModel.statusFilter = null
                    updateFilterSelection()
                    search(keyword)
                }
                binding!!.filterGroup.addView(statusView.b())
            }
        }
    }

    companion object {
        const val DEFAULT_FILTER_STATE = 0
    }

    val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    val saViewModel: SensorsAnalyticsViewModel by lazy {
        // Scoped to this fragment through ViewModelProvider, so the same instance is returned for
        // as long as the fragment exists.
        ViewModelProvider(this,
            AccountViewModelFactory(5)
        )[SensorsAnalyticsViewModel::class.java]
    }

    val runnable: ControllerRefreshTask by lazy { ControllerRefreshTask(this) }

}
