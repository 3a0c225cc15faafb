/*
 * Shows a home page as a 4-span grid built by a HomeController and fed by two RxJava streams from
 * HomeViewModel. pageSubject moves the StateHelper between loading, content and error views and
 * stops the pull-to-refresh spinner. errorSubject appends more books to the controller and updates
 * the flags on RecommendLoadMoreListener. onAttach must set section before viewModelLazy is first
 * read, and onViewCreated then wires the controller, list, listeners and subscriptions. onResume
 * and onPause attach and detach the visibility tracker, and onDestroyView clears the scroll and
 * controller listeners.
 */
package com.torletor.app.ui.bookstore.pages

import app.dispatch2.MultiDispatcher
import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.evbetor.app.BaseBindingVbFragment
import com.evbetor.app.ui.account.email.threepart.AccountViewModelFactory
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.ui.search.result.SearchResultConsumer
import com.evbetor.app.util.AppUtils
import com.evbetor.app.widget.StateHelper
import com.mirotro.academy.R
import com.torletor.app.ads.ClickDispatcher
import com.torletor.app.ui.model_helpers.SensorsAnalyticsViewModel
import app.ui.binding.HomePageBinding
import rx.scheduler.RxSchedulers
import sc.ErrorInfo
import sc.ExtensionType
import sc.GenreLoadingState
import sc.LoadState
import app.util4.TaggedHolder

class HomePageFragment : BaseBindingVbFragment<HomePageBinding>() {

    /**
     * Defaults to 1 and is overwritten in onAttach; the HomeViewModelFactory reads it only once,
     * when viewModelLazy is first evaluated.
     */
    private var section: Int = 1

    override fun getPageName(): String =
        ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomePageBinding {
        return HomePageBinding.bind(inflater.inflate(R.layout.fragment_home_page, container, false))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getInt returns 0 for a missing key in a non-null bundle, so the fallback of 1 applies
        // only when the fragment has no arguments at all.
        section = arguments?.getInt("section") ?: 1
    }

    // 1 while less than a day has passed since the stored time, otherwise 0
    private val newUser by lazy {
        if (System.currentTimeMillis() < AppUtils.getInstallTime(requireContext()) + DateUtils.DAY_IN_MILLIS) 1 else 0
    }

    /**
     * Evaluated on first access through mViewModel, and it captures newUser and section at that
     * moment. ViewModelProvider scoped to this fragment returns the existing instance on later
     * lookups, so later changes to section do not reach it.
     */
    val viewModelLazy = lazy {
        ViewModelProvider(
            this,
            HomeViewModelFactory(
                newUser, section
            )
        )[HomeViewModel::class.java]
    }
    private val mViewModel by viewModelLazy
    val viewModel: HomeViewModel get() = mViewModel

    val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    var modelBuildListener: SearchResultConsumer? = null

    lateinit var homeController: HomeController

    val runnable = lazy { HomeRefreshTask(this) }

    lateinit var mStateHelper: StateHelper

    lateinit var loadMoreListener: RecommendLoadMoreListener

    private val saViewModel by lazy {
        ViewModelProvider(this, AccountViewModelFactory(5))[SensorsAnalyticsViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper is tied to viewLifecycleOwner, so it follows the view's lifecycle rather than
        // the fragment's.
        val stateHelper = StateHelper(binding!!.homePageState)
        stateHelper.setLifecycleOwner(viewLifecycleOwner)
        stateHelper.setEmptyState(R.drawable.ic_empty_common, getString(R.string.there_is_nothing))
        stateHelper.setErrorState(getString(R.string.state_error), ClickDispatcher(this@HomePageFragment, 7))
        this@HomePageFragment.mStateHelper = stateHelper
        binding!!.homePageRefresh.setScollUpChild(binding!!.homePageList)
        val homeController = HomeController().apply {
            setOnEpoxyItemClickedListener(TaggedHolder(this@HomePageFragment, 29))
            setOnBookItemVisibleChangeListener { visible, sensorData ->
                saViewModel.trackBookShow(visible, "home", sensorData)
            }
            setOnBookItemFullVisibleChangeListener { recommendId, visible, position ->
                saViewModel.trackRecommendShow(position, recommendId, visible, "home")
            }
            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, _, _ ->
                saViewModel.javaClass
            }
        }
        this@HomePageFragment.homeController = homeController
        // A model counts as partially visible once 75% of it is on screen, and the book and
        // recommend visibility callbacks below depend on this.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        modelBuildListener = SearchResultConsumer(this@HomePageFragment, 2)
        homeController.addModelBuildListener(modelBuildListener!!)
        val homePageList = binding!!.homePageList.apply {
            // The adapter is detached as soon as the list leaves the window, with no delay, and
            // item animations are turned off.
            setRemoveAdapterWhenDetachedFromWindow(true)
            setDelayMsWhenRemovingAdapterOnDetach(0)
            setItemAnimator(null)
            // The controller's spanSizeLookup decides how many of the 4 spans each model fills, so
            // full-width rows must ask for all 4.
            layoutManager = GridLayoutManager(requireContext(), 4).apply {
                spanSizeLookup = homeController.spanSizeLookup
            }
            adapter = homeController.adapter
            addItemDecoration(SpacingItemDecoration(14))
        }
        // Receives the grid manager assigned just above, so its scroll checks measure the same
        // layout the controller fills.
        loadMoreListener =
            RecommendLoadMoreListener(this@HomePageFragment, binding!!.homePageList.layoutManager ?: GridLayoutManager(requireContext(), 4))

        homePageList.addOnScrollListener(loadMoreListener)

        binding!!.homePageRefresh.setOnRefreshListener(MultiDispatcher(this@HomePageFragment, 26))
        // Both subscriptions are held in disposables and observed on RxSchedulers.getScheduler(),
        // where the view is updated.
        disposables.addAll(
            mViewModel.pageSubject.hide()
                .observeOn(RxSchedulers.getScheduler()).doOnNext { pair ->
                    if (pair.state == ExtensionType) {
                        // The spinner stops on every ExtensionType event, but content is shown
                        // only when data is non-null.
                        binding!!.homePageRefresh.isRefreshing = false
                        pair.data?.let {
                            this@HomePageFragment.homeController.setHomePage(it)
                            mStateHelper.showContent()
                        }
                    } else if (pair.state == GenreLoadingState) {
                        mStateHelper.showLoading()
                    } else {
                        (pair.state as? ErrorInfo)?.let {
                            binding!!.homePageRefresh.isRefreshing = false
                            val message =
                                l_2.m(requireContext(), it.message, it.code)
                            // With no items yet, the error replaces the page through the state
                            // helper; otherwise the loaded content stays and the message goes to
                            // i_2.u instead.
                            if (this@HomePageFragment.homeController.adapter.itemCount == 0) {
                                mStateHelper.setErrorMessage(message)
                                mStateHelper.showError()
                            } else {
                                i_2.u(requireContext(), message)
                            }
                        }
                    }
                }.subscribe(), mViewModel.errorSubject.hide().observeOn(RxSchedulers.getScheduler()).doOnNext { pair ->
                loadMoreListener.finished = false
                // Both flags are reset before any outcome is handled, so the listener can request
                // again after a success or a failure.
                loadMoreListener.loading = false
                if (pair.state == ExtensionType) {
                    pair.data?.let {
                        this@HomePageFragment.homeController.addMoreBooks(it, getString(R.string.store_guess_you_like))
                    }
                } else if (pair.state == LoadState) {
                    // On LoadState the listener is disabled and the end footer is shown, and
                    // nothing in this fragment turns it back on.
                    loadMoreListener.enabled = false
                    this@HomePageFragment.homeController.showLoadMoreEnded()
                } else if (pair.state is ErrorInfo) {
                    this@HomePageFragment.homeController.showLoadMoreFailed()
                }
            }.subscribe())
    }

    override fun onDestroyView() {
        // Removes loadMoreListener and any other scroll listeners from the list before the view is
        // torn down.
        binding!!.homePageList.clearOnScrollListeners()
        super.onDestroyView()
        // The controller is held in a field of this fragment, so its callbacks, which close over
        // saViewModel and the fragment, are set to null here.
        homeController.apply {
            setOnBookItemVisibleChangeListener(null)
            setOnBannerVisibleChangeListener(null)
            setOnBookItemFullVisibleChangeListener(null)
            setOnEpoxyItemClickedListener(null)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with attach in onResume, so impressions are tracked only while the page is
        // resumed.
        epoxyVisibilityTracker.detach(binding!!.homePageList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(binding!!.homePageList)
        // Waits until the next pre-draw, after layout, so items already on screen get a visibility
        // check without any scrolling.
        OneShotPreDrawListener.add(binding!!.root, Runnable { epoxyVisibilityTracker.requestVisibilityCheck() })
    }
}
