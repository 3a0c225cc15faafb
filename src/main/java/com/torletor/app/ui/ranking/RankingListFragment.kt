/*
 * Shows one ranking's book list inside a tab and pages through it. onAttach reads the tab, rank id
 * and section from the arguments and requests page 1 at once, before any view exists.
 * onViewCreated subscribes to the view model's result stream and routes each emission to the
 * swipe-refresh spinner, the load-more helper, the controller's data and the state helper. It also
 * builds the controller, which handles book clicks and the pop-up for choosing another ranking.
 * Impression tracking is attached in onResume and detached in onPause, and the view's
 * subscriptions are cleared in onDestroyView.
 */
package com.torletor.app.ui.ranking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListScrollListener
import app.ui.binding.RankingListBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.evbetor.app.SwitchClickListener
import com.evbetor.app.ui.account.email.threepart.AccountViewModelFactory
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.ui.search.result.SearchResultConsumer
import com.evbetor.app.widget.StateHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.elritix.data.RankDataRepository
import com.elritix.domain.model.RankingTab
import com.mirotro.academy.R
import com.torletor.app.ui.model_helpers.ItemSensorData
import com.torletor.app.ui.model_helpers.SensorsAnalyticsViewModel
import sc.Empty
import sc.Failure
import sc.Loading
import domain.NoMore
import sc.Success
import group.deny.app.analytics.AnalyticsTracker
import group.deny.highlight.HighlightHandler
import highlight.Constraints
import highlight.HighlightParameter
import highlight.MarginOffset
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import model.RankBook
import app.model.RankingTitle
import org.json.JSONObject
import app.util3.AppUtils
import errors.ErrorMapper

class RankingListFragment :
    Fragment(),
    ScreenAutoTracker {

    /**
     * Assigned in onCreateView; the lifecycle methods below read it without checks, so they must
     * run only while a view exists.
     */
    lateinit var binding: RankingListBinding

    /**
     * Still null during the first page-1 request from onAttach, so that request's controller reset
     * does nothing.
     */
    var controller: RankingController? = null

    /**
     * Cleared, not disposed, in onDestroyView, so the same container can take new subscriptions if
     * the view is created again.
     */
    val disposables = CompositeDisposable()

    /**
     * Set only in onAttach, and only when arguments are present.
     */
    lateinit var rankTab: RankingTab

    val runnable by lazy { RankingRefreshTask(this) }

    var statusHelper: StateHelper? = null

    var rankTitle: String = ""
    lateinit var popWindow: HighlightHandler
    /**
     * Must be read from the arguments before viewModel is first touched, because the lazy view
     * model captures it once.
     */
    var section = 1
    var rankId = 1
    var dataType = 0

    val sensorsViewModel by lazy {
        ViewModelProvider(
            this,
            AccountViewModelFactory(5)
        ).get(SensorsAnalyticsViewModel::class.java)
    }

    val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    /**
     * Built on first access, which is the requestRankingList(1) call at the end of onAttach, after
     * section has been read.
     */
    val viewModel by lazy {
        RankingListViewModel(
            RankDataRepository(v_2.b!!),
            section
        )
    }

    var loadMoreListener: RankingLoadMoreHelper? = null

    var scrollY = 0

    var modelBuildListener: SearchResultConsumer? = null

    /**
     * Calls with page 1 (attach, swipe refresh, error retry) first reset the load-more helper and
     * the controller's load-more state; page 3, for example, goes straight to the view model.
     */
    fun requestRankingList(pageIndex: Int) {
        if (pageIndex == 1) {
            loadMoreListener?.reset()
            controller?.resetLoadMoreState()
        }
        viewModel.requestRankingList(rankId, pageIndex, dataType)
    }

    override fun getScreenUrl(): String {
        return "ranking"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "ranking")
    }

    /**
     * Example: rank_id missing gives 0, which falls back to the first entry's rankId. With rank_id
     * 7 and no entry 7, rankId stays 7 but the title comes from the first entry. An empty list
     * leaves rankId 0, the title "" and dataType 0.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            rankTab = getSerializable("rank_tab") as RankingTab
            section = getInt("section", 1)
            rankId = getInt("rank_id", 0)
            if (rankId == 0) {
                rankId =
                    rankTab.rankingSelectList.run { if (isNotEmpty()) get(0).rankId else 0 }
            }
            if (rankTab.rankingSelectList.isNotEmpty()) {
                val rankSelect = rankTab.rankingSelectList.firstOrNull { it.rankId == rankId }
                if (rankSelect != null) {
                    rankTitle = rankSelect.rankTitle
                } else {
                    rankTitle = rankTab.rankingSelectList[0].rankTitle
                }
            }
            // dataType always comes from the first entry, whichever rankId was chosen.
            dataType = rankTab.rankingSelectList.run { if (isNotEmpty()) get(0).dataType else 0 }
        }

        // Runs even without arguments; then rankId stays 1, section 1 and dataType 0.
        requestRankingList(1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RankingListBinding.bind(inflater.inflate(R.layout.ts_ranking_list_frag, container, false))
        return binding.root
    }

    /**
     * Nulling statusHelper and clearing disposables together means no later emission reaches the
     * handler that dereferences statusHelper with !!.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        statusHelper = null
        viewModel.dispose()
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        epoxyVisibilityTracker.detach(binding.rankingListView)
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // OneShotPreDrawListener removes itself after the first pre-draw, so a visibility check
        // runs once for the rows already on screen when the fragment resumes.
        epoxyVisibilityTracker.attach(binding.rankingListView)
        OneShotPreDrawListener.add(
            binding.root,
            Runnable { epoxyVisibilityTracker.requestVisibilityCheck() }
        )
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Emissions are posted to the main thread, so statusHelper, assigned later in this method,
        // is set before any emission is handled.
        disposables.add(
            viewModel.resultSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { resource ->
                    if (viewModel.page == 1) {
                        binding.swipeRefresh.isRefreshing = false
                    } else {
                        loadMoreListener?.finished = false
                        loadMoreListener?.loading = false
                    }
                    when (val status = resource.status) {
                        Loading -> statusHelper!!.showLoading()
                        Success -> {
                            val list = resource.data
                            if (viewModel.page == 1) {
                                if (list != null) {
                                    // The unchecked cast assumes the data is a list of RankBook;
                                    // only page 1 also scrolls back to the top.
                                    controller?.setData(rankId, list as List<RankBook>)
                                    binding.rankingListView.scrollToPosition(0)
                                }
                            } else {
                                if (list != null) {
                                    controller?.setData(rankId, list as List<RankBook>)
                                }
                            }

                            // Content is shown after any Success, even when the data is null.
                            statusHelper!!.showContent()
                        }
                        NoMore -> {
                            // Disables further load-more triggers until a page-1 request resets
                            // the helper.
                            loadMoreListener?.enabled = false
                            controller?.showLoadMoreEnded()
                        }
                        Empty -> statusHelper!!.showEmpty()
                        is Failure -> {
                            // A failure on page 1 shows a message and the error view, whose retry
                            // reloads page 1. A failure on a later page keeps the loaded rows and
                            // only marks the footer as failed.
                            if (viewModel.page == 1) {
                                val error = status.error as ErrorMapper.Error
                                val message = l_2.m(requireContext(), error.desc, error.code)
                                i_2.u(requireContext(), message)
                                statusHelper!!.showError()
                            } else {
                                controller?.showLoadMoreFailed()
                            }
                        }
                    }
                }
        )

        disposables.add(
            AppUtils.clicks(binding.imgToTop)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Resets scrollY to 0 to match the new top position and hides the button.
                    binding.rankingListView.scrollToPosition(0)
                    binding.imgToTop.setVisibility(View.GONE)
                    scrollY = 0
                }
        )
        statusHelper = StateHelper(binding.rankingListStatus).apply {
            setEmptyState(
                R.drawable.ic_empty_common,
                getString(R.string.state_empty_no_data_show)
            )
            setErrorState(getString(R.string.state_error)) {
                requestRankingList(1)
            }
        }

        binding.swipeRefresh.setOnRefreshListener { requestRankingList(1) }
        val epoxyRecyclerView = binding.rankingListView
        binding.swipeRefresh.setScollUpChild(epoxyRecyclerView)
        // Partial-impression events fire only once at least 75 percent of a row is visible.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        controller = RankingController().also {
            it.setEpoxyOnItemClickListener { type, data, _, position ->
                if (type == 1) {
                    val rankBook = data as RankBook
                    val bookId = rankBook.bookId
                    com.google.android.gms.measurement.internal.x_2.j(requireContext(), "ranking", bookId)
                    AnalyticsTracker.trackItemClick(
                        0,
                        position ?: 0,
                        null,
                        "ranking",
                        rankTab.rankTypeId.toString(),
                        bookId.toString(),
                        rankId.toString(),
                        dataType.toString()
                    )
                } else if (type == 35 && data is View) {
                    // Pop-up for choosing another ranking of the current tab
                    popWindow = HighlightHandler(requireActivity()).apply {
                        // Each type-35 click builds a new handler and replaces popWindow; this one
                        // draws no highlight and consumes the back press.
                        highlightView.enableHighlight = false
                        highlightView.interceptBackPressed = true
                        // The tip view gets one TextView per ranking. Each has 12dp top padding;
                        // only the last has 16dp bottom padding. With three entries, indexes 0 and
                        // 1 get 0 bottom padding and index 2 gets 16dp.
                        setHighlightParameter {
                            val parameter = HighlightParameter()
                            parameter.highLightView = data
                            val selectList = rankTab.rankingSelectList
                            val tipsView = layoutInflater.inflate(R.layout.ranking_pop_select_right, null)
                            val popView = tipsView.findViewById<LinearLayout>(R.id.ranking_pop_view)
                            if (popView != null) {
                                popView.removeAllViews()
                                selectList.forEachIndexed { index, select ->
                                    val itemView = layoutInflater
                                        .inflate(R.layout.ranking_pop_item_tab, popView, false) as TextView
                                    if (index == selectList.size - 1) {
                                        itemView.setPadding(0, AppUtils.dpToPx(12), 0, AppUtils.dpToPx(16))
                                    } else {
                                        itemView.setPadding(0, AppUtils.dpToPx(12), 0, AppUtils.dpToPx(0))
                                    }
                                    itemView.text = select.rankTitle
                                    // The match is by title, not rankId, so entries that share the
                                    // current title are all coloured with the accent.
                                    itemView.setTextColor(
                                        if (select.rankTitle == rankTitle)
                                            ContextCompat.getColor(requireContext(), R.color.colorAccent)
                                        else
                                            ContextCompat.getColor(requireContext(), R.color.color_333333)
                                    )
                                    itemView.setOnClickListener(
                                        SwitchClickListener(popView, 2, selectList, this@RankingListFragment)
                                    )
                                    popView.addView(itemView)
                                }
                            }
                            parameter.tipsView = tipsView
                            // Places the list below the tapped view, aligned to its end edge, with
                            // no extra end margin.
                            parameter.setConstraints(Constraints.BelowTarget + Constraints.AlignEnd)
                            parameter.marginOffset = MarginOffset(end = AppUtils.dpToPx(0))
                            parameter
                        }
                        highlightView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {}
                            // Detaching the highlight view, when the pop-up closes, tells the
                            // controller to update its right-side selector.
                            override fun onViewDetachedFromWindow(v: View) {
                                this@RankingListFragment.controller?.setRightSelect()
                            }
                        })
                    }
                    popWindow.show()
                }
            }

            // Set once when the controller is created, from the tab's type title and the rankTitle
            // chosen in onAttach.
            it.setRightTitleView(
                RankingTitle(
                    rankTab.rankTypeTitle,
                    rankTitle
                )
            )
            // A null visible flag counts as hidden and a null position as 0. The ranking ids are
            // sent as strings, as in the click tracking.
            it.setBookItemVisibleChangeListener { bookId, visible, position ->
                sensorsViewModel.trackBookShow(
                    visible == true,
                    "ranking",
                    ItemSensorData(
                        bookId,
                        0,
                        position ?: 0,
                        rankingType = rankTab.rankTypeId.toString(),
                        rankId = rankId.toString(),
                        rankingScope = dataType.toString()
                    )
                )
            }
            val buildListener = SearchResultConsumer(this, 5)
            // Kept in a field as well as registered on the controller.
            modelBuildListener = buildListener
            it.addModelBuildListener(buildListener)
        }
        // The controller's adapter drives the list; the scroll listener added here is the first of
        // two.
        binding.rankingListView.apply {
            adapter = controller?.adapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpacingItemDecoration(24))
            addOnScrollListener(
                ListScrollListener(
                    this@RankingListFragment, 4
                )
            )
        }
        // A LinearLayoutManager was assigned just above, so the fallback is not reached in this
        // flow.
        val LOADMORE = binding.rankingListView.layoutManager
            ?: LinearLayoutManager(binding.rankingListView.context)
        // Added after the earlier scroll listener; requestRankingList(1) resets it and NoMore
        // disables it.
        loadMoreListener = RankingLoadMoreHelper(this, LOADMORE).also { binding.rankingListView.addOnScrollListener(it) }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
