/*
 * Shows free books in a three-column grid backed by an Epoxy controller, with pull-to-refresh,
 * load-more paging and empty, loading and error states. The view model exposes two Rx streams:
 * statusSubject carries the page data and drives the state layout, while subject carries appended
 * book batches and resets the load-more listener. onViewCreated builds the controller and list,
 * subscribes both streams, and only then requests page 0 of both, so no result arrives before a
 * subscriber exists. Refresh repeats that request pair after resetting the page counter and
 * re-enabling load-more.
 */
package com.torletor.app.ui.bookstore.fragmnet.free

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.HomeFreeBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.google.android.gms.measurement.internal.x_2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.evbetor.app.BaseBindingVbFragment
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.event.HomeFreePageDataEvent
import com.evbetor.app.ui.account.email.threepart.AccountViewModelFactory
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.ui.bookdetail.LocaleChangeObserver
import com.evbetor.app.ui.search.result.SearchResultConsumer
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.StateHelper
import com.mirotro.academy.R
import com.torletor.app.ads.ClickDispatcher
import com.torletor.app.ui.bookstore.fragmnet.HomeFreePage
import com.torletor.app.ui.model_helpers.SensorsAnalyticsViewModel
import app.model.SearchBook
import resource.CompleteState
import sc.EmptyState
import sc.ErrorState
import sc.LoadingState
import sc.SuccessState
import rx.scheduler.RxSchedulers

class HomeFreeFragment : BaseBindingVbFragment<HomeFreeBinding>() {

    /**
     * The owner is the fragment, not its view, so this view model outlives view recreation and
     * keeps its page counter.
     */
    private val mFreeViewModel by lazy {
        ViewModelProvider(this, AccountViewModelFactory(4))[HomeFreeViewModel::class.java]
    }

    /**
     * Assigned in onViewCreated and read in onDestroyView, so neither path may run before the view
     * has been created.
     */
    lateinit var freeController: FreeController

    /**
     * The private runnable delegates to this Lazy, so both give the same instance.
     */
    val refreshRunnable = lazy { FreeRefreshRunnable(this) }
    private val runnable by refreshRunnable

    lateinit var modelBuildListener: SearchResultConsumer
    private lateinit var mStateHelper: StateHelper
    /**
     * Starts at 1, is overwritten in onAttach before any view exists, and is later handed to the
     * view model as a string and to setFreePage as an Int.
     */
    var sectionId = 1

    // 埋点
    private val saViewModel by lazy {
        ViewModelProvider(this, AccountViewModelFactory(5))[SensorsAnalyticsViewModel::class.java]
    }
    /**
     * One tracker serves the fragment's lifetime; it is attached and detached around each resume
     * and pause.
     */
    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    val loadMoreListenerLazy = lazy {
        // Lazy, so it binds to whatever layout manager the list has on first use. It is first used
        // when it is added to the list as a scroll listener, after the grid is set, so the
        // LinearLayoutManager fallback is not taken on that path.
        FreeLoadMoreListener(this, binding!!.homeFreeList.layoutManager ?: LinearLayoutManager(requireContext()))
    }
    /**
     * First read when it is added as a scroll listener, which creates the listener.
     */
    private val loadMoreListener by loadMoreListenerLazy

    fun getViewModel() = mFreeViewModel
    fun viewModel() = mFreeViewModel
    /**
     * The JvmName keeps this getter from clashing on the JVM with the getViewModel() function
     * above; all three accessors return the same instance.
     */
    val viewModel: HomeFreeViewModel @JvmName("freeViewModel") get() = mFreeViewModel
    fun stateHelper() = mStateHelper

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeFreeBinding {
        return HomeFreeBinding.bind(inflater.inflate(R.layout.fragment_home_free, container, false))
    }

    override fun getPageName(): String =
        "HomeFreeFragment"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read on every attach, with 1 as the fallback, so a changed preference applies the next
        // time the fragment is attached.
        sectionId = PreferenceManager.mPreferences.getInt("section_id", 1)
    }

    override fun onDestroyView() {
        // The controller and its adapter are rebuilt in onViewCreated, so the list drops the old
        // adapter here.
        binding!!.homeFreeList.adapter = null
        super.onDestroyView()

        // The visibility lambdas capture the fragment and saViewModel; clearing them stops the
        // controller from calling back after the view is gone.
        freeController.setOnBookItemVisibleChangeListener(null)
        freeController.setOnBookItemFullVisibleChangeListener(null)
    }

    override fun onPause() {
        super.onPause()
        epoxyVisibilityTracker.detach(binding!!.homeFreeList)
    }

    override fun onResume() {
        super.onResume()
        // Attached only between resume and pause, so impressions are tracked only while the page
        // is in front.
        epoxyVisibilityTracker.attach(binding!!.homeFreeList)
        val root = binding!!.root
        // Runs one check just before the next draw, so items already on screen are reported
        // without waiting for a scroll.
        OneShotPreDrawListener.add(root, Runnable { epoxyVisibilityTracker.requestVisibilityCheck() })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, not the fragment, because the state layout belongs to the
        // view.
        mStateHelper = StateHelper(binding!!.homeFreeState).also {
            it.setLifecycleOwner(viewLifecycleOwner)
            it.setEmptyState(R.drawable.ic_empty_common, getString(R.string.empty_search_state))
            it.setErrorState(getString(R.string.state_error), ClickDispatcher(this, 4))
        }

        // An item counts as partly seen once 75 percent of it is visible.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        binding!!.homeFreeRefresh.setScollUpChild(binding!!.homeFreeList)
        freeController = FreeController()
        freeController.setOnBookItemClickedListener { bookId, _, _ ->
            x_2.j(requireContext(), "home", bookId.toInt())
        }
        freeController.setOnBookItemVisibleChangeListener { isVisible, sensorData ->
            saViewModel.trackBookShow(isVisible, "home", sensorData)
        }
        freeController.setOnBookItemFullVisibleChangeListener { recommendId, isVisible, position ->
            saViewModel.trackRecommendShow(position ?: 0, recommendId, isVisible == true, "home")
        }
        modelBuildListener = SearchResultConsumer(this, 1)
        freeController.addModelBuildListener(modelBuildListener)
        val recyclerView = binding!!.homeFreeList
        // No item animator, so rebuilds of the controller's models show no change animations.
        recyclerView.itemAnimator = null
        // Three spans per row; the controller's lookup decides how many spans each model takes.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = freeController.spanSizeLookup
        }
        recyclerView.adapter = freeController.adapter
        recyclerView.addItemDecoration(SpacingItemDecoration(13))
        recyclerView.addOnScrollListener(loadMoreListener)

        // hide() leaves subscribers unable to push into the subject; the disposable goes into
        // disposables so the base class can dispose it.
        val home = mFreeViewModel.statusSubject.hide()
            .observeOn(RxSchedulers.getScheduler())
            .doOnNext {
                when (val state = it.state) {
                    EmptyState -> {
                        mStateHelper.showEmpty()
                    }
                    LoadingState -> {
                        binding!!.homeFreeState.setState(NewStatusLayout.State.LOADING, false)
                    }
                    SuccessState -> {
                        binding!!.homeFreeRefresh.setRefreshing(false)
                        // A null page leaves the state layout unchanged, even though the refresh
                        // spinner has already stopped.
                        val page = it.data as HomeFreePage?
                        if (page != null) {
                            freeController.setFreePage(sectionId, page)
                            // The page replaces the list's content, so the view returns to the
                            // top.
                            binding!!.homeFreeList.scrollToPosition(0)
                            mStateHelper.showContent()
                        }
                    }
                    is ErrorState -> {
                        binding!!.homeFreeRefresh.setRefreshing(false)
                        // The error text is built from the state's desc and code and used both in
                        // the error state and in the call below.
                        val message = l_2.m(requireContext(), state.desc, state.code)
                        mStateHelper.setErrorMessage(message)
                        mStateHelper.showError()
                        i_2.u(requireContext(), message)
                    }
                    else -> Unit
                }
            }
            .subscribe()
        disposables.add(home)

        val more = mFreeViewModel.subject.hide()
            .observeOn(RxSchedulers.getScheduler())
            .doOnNext {
                // Every event clears both flags first, so the listener may request again whatever
                // the outcome.
                loadMoreListener.apply {
                    finished = false
                    loading = false
                }
                when (val state = it.state) {
                    CompleteState -> {
                        mStateHelper.showContent()
                        // Paging stays off until a refresh sets enabled back to true.
                        loadMoreListener.enabled = false
                        freeController.showLoadMoreEnded()
                    }
                    SuccessState -> {
                        (it.data as List<SearchBook>?)?.let { books -> freeController.addMoreBooks(books.toMutableList()) }
                    }
                    is ErrorState -> {
                        // A failed load-more keeps the current content on screen and only marks
                        // the footer as failed.
                        binding!!.homeFreeRefresh.setRefreshing(false)
                        val message = l_2.m(requireContext(), state.desc, state.code)
                        i_2.u(requireContext(), message)
                        freeController.showLoadMoreFailed()
                    }
                    else -> Unit
                }
            }
            .subscribe()
        disposables.add(more)

        binding!!.homeFreeRefresh.setOnRefreshListener {
            // Page 0 restarts paging before both requests go out, matching the first load below.
            mFreeViewModel.page = 0
            loadMoreListener.enabled = true
            mFreeViewModel.requestFreeHome()
            mFreeViewModel.requestFreeMoreBook()
        }

        // A sticky observer also gets the last event posted before it subscribed. It is registered
        // once per view, tied to the view's lifecycle.
        LiveEventBus.get(HomeFreePageDataEvent::class.java).observeSticky(viewLifecycleOwner, LocaleChangeObserver(this, 5) as androidx.lifecycle.Observer<HomeFreePageDataEvent>)

        mFreeViewModel.apply {
            // The view model takes the section id as text, so 1 is sent as "1".
            this.sectionId = this@HomeFreeFragment.sectionId.toString()
            page = 0
            requestFreeHome()
            requestFreeMoreBook()
        }
    }
}
