package com.torletor.app.ui.bookstores.exclusive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.facebook.appevents.i_2
import com.facebook.appevents.l_2
import com.evbetor.app.BaseBindingVbFragment
import com.evbetor.app.ui.ViewModelFactory
import com.evbetor.app.ui.account.email.threepart.AccountViewModelFactory
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.widget.StateHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import com.torletor.app.ui.bookstore.pages.HomeController
import com.torletor.app.ui.model_helpers.SensorsAnalyticsViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import app.ui.binding.HomePageBinding
import app.model.UpdateBookList
import app.util4.TaggedHolder
import org.json.JSONException
import org.json.JSONObject
import state.End
import sc.ErrorInfo
import sc.Loading
import sc.Success

class ExclusiveFragment : BaseBindingVbFragment<HomePageBinding>(), ScreenAutoTracker {

    private val channelId by lazy { arguments?.getString("channel_id") ?: "" }
    /**
     * The prefix is always present, so "news" becomes "channel_news" and a missing name gives
     * "channel_".
     */
    @get:JvmName("channelNameLazy")
    private val channelName by lazy { "channel_" + (arguments?.getString("channel_name") ?: "") }
    val viewModelLazy = lazy {
        // This is lazy, so arguments must be in place before first access, or the factory gets an
        // empty channel id.
        ViewModelProvider(this, ViewModelFactory(channelId))[ExclusiveViewModel::class.java]
    }
    private val mViewModel: ExclusiveViewModel by viewModelLazy
    lateinit var mStateHelper: StateHelper
    lateinit var modelBuildListener: OnModelBuildFinishedListener
    lateinit var exclusiveController: HomeController
    lateinit var loadMoreListener: ExclusiveLoadMoreListener
    private val saViewModel by lazy {
        ViewModelProvider(this, AccountViewModelFactory(5))[SensorsAnalyticsViewModel::class.java]
    }
    @get:JvmName("epoxyVisibilityTrackerLazy")
    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }
    val refreshRunnable = lazy { ExclusiveRefreshTask(this) }
    private val runnable by refreshRunnable

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): HomePageBinding {
        return HomePageBinding.bind(inflater.inflate(R.layout.fragment_home_page, parent, false))
    }

    /**
     * The page name is empty, and the screen URL and title both come from the channel name.
     */
    override fun getPageName() = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置缺省页
        mStateHelper = StateHelper(binding!!.homePageState).apply {
            attachLifecycle(viewLifecycleOwner)
            setEmpty(R.drawable.ic_empty_common, getString(R.string.there_is_nothing))
            // Retry re-posts Loading to the view model rather than calling a load method directly.
            setError(getString(R.string.state_error)) { mViewModel.postPairInfo(Loading) }
        }

        // 设置 RecyclerView
        binding!!.homePageList.also { rv ->
            binding!!.homePageRefresh.setScollUpChild(rv)
        }

        // 设置可见检测器
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75

        // 设置点击
        exclusiveController = HomeController().apply {
            setOnEpoxyItemClickedListener(TaggedHolder(this@ExclusiveFragment, 29))
            setOnEpoxyItemClickedListener { epoxyModel, v, adapterPosition, type, content ->
                if (epoxyModel !is EpoxyModel<*>) return@setOnEpoxyItemClickedListener
                when (type) {
                    ItemClickEvent.BOOK_ITEM_AUTHOR, ItemClickEvent.BOOK_ITEM, ItemClickEvent.BOOK_ITEM_IMAGE -> {
                        saViewModel.trackBookClick(epoxyModel.getBookDetail(), channelName)
                        saViewModel.trackRecommendClick(adapterPosition, content, channelName)
                    }

                    ItemClickEvent.RANK_ITEM -> {
                        // The recommend click reports a position one higher than the ads click, so
                        // adapter position 0 is sent as 1 and 0 respectively.
                        saViewModel.trackRecommendClick(adapterPosition + 1, content, channelName)
                        saViewModel.trackSpecialAdsClick(adapterPosition, content, channelName)
                    }
                }
            }
            setOnBookItemVisibleChangeListener { isVisible, book ->
                saViewModel.trackBookShow(isVisible, getChannelName(), book)
            }
            setOnBookItemFullVisibleChangeListener { recommendId, isFullVisible, pos ->
                saViewModel.trackRecommendShow(pos, recommendId, isFullVisible, getChannelName())
            }
            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, _, _, _ ->
                saViewModel.trackBannerShow(bannerType, bannerId, bannerPosition)
            }
        }

        // Visibility is recalculated after each model build, so freshly built items are checked
        // without waiting for a scroll.
        modelBuildListener = OnModelBuildFinishedListener {
            epoxyVisibilityTracker.requestVisibilityCheck()
        }
        exclusiveController.addModelBuildListener(modelBuildListener)

        // 设置 RecyclerView
        binding!!.homePageList.also { rv ->
            rv.itemAnimator = null; rv.layoutManager = GridLayoutManager(requireContext(), 4)
                .apply { spanSizeLookup = exclusiveController.spanSizeLookup }
            rv.adapter = exclusiveController.adapter
            rv.addItemDecoration(SpacingItemDecoration(15))
            loadMoreListener = ExclusiveLoadMoreListener(this@ExclusiveFragment,
                binding!!.homePageList.layoutManager ?: GridLayoutManager(requireContext(), 6)
            )
            rv.addOnScrollListener(loadMoreListener)
        }

        // 设置 SwipeRefresh
        binding!!.homePageRefresh.setOnRefreshListener { runnable.run() }

        // 已加载的书籍
        mViewModel.modelObject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (it.state) {
                    Success -> {
                        binding!!.homePageRefresh.isRefreshing = false
                        // A successful result with an empty list shows no home page; it starts
                        // loading recommendations instead, and content is shown either way. A null
                        // list changes nothing.
                        val list = it.data as List<EpoxyModel<*>>?
                        if (list != null) {
                            if (list.isEmpty()) loadMoreRecommends() else exclusiveController.setHomePage(list)
                            mStateHelper.showContent()
                        }
                    }

                    Loading -> mStateHelper.showLoading()

                    is ErrorInfo -> {
                        binding!!.homePageRefresh.isRefreshing = false
                        val errorMsg = l_2.m(requireContext(), it.state.message, it.state.code)
                        // The full-page error replaces the list only while nothing is displayed.
                        // Once items exist, the message is shown without hiding them.
                        if (exclusiveController.adapter.itemCount == 0) {
                            mStateHelper.setErrorMessage(errorMsg)
                            mStateHelper.showError()
                        } else
                            i_2.u(requireContext(), errorMsg)
                    }
                }
            }
            .subscribe()
            .addTo(disposables)

        // 继续加载 service 获取的书籍
        mViewModel.loadState.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Both flags are cleared on every loadState emission, before branching, so any
                // outcome, including an unhandled state, unblocks further loading.
                loadMoreListener.finished = false
                loadMoreListener.loading = false
                when (it.state) {
                    Success -> {
                        val updateBookList = it.data as UpdateBookList?
                        if (updateBookList != null) exclusiveController.addMoreBooks(updateBookList.list, updateBookList.title)
                    }

                    End -> {
                        // Once the end is reached, hasMore stays false and the listener never
                        // pages again. The empty page appears only if the controller also holds
                        // nothing.
                        loadMoreListener.enabled = false
                        exclusiveController.showLoadMoreEnded()
                        if (exclusiveController.isEmpty) mStateHelper.showEmpty()
                    }

                    is ErrorInfo -> exclusiveController.showLoadMoreFailed()
                    else -> {}
                }
            }
            .subscribe()
            .addTo(disposables)
    }

    /**
     * Both flags are set before requesting, and the loadState observer clears them.
     */
    fun loadMoreRecommends() {
        loadMoreListener.finished = true
        loadMoreListener.loading = true
        exclusiveController.showLoadMore()
        mViewModel.requestMoreRecommends(exclusiveController.moreBooksSize)
    }

    fun getChannelName() = channelName

    fun getEpoxyVisibilityTracker() = epoxyVisibilityTracker

    override fun onResume() {
        super.onResume()
        // Attached on resume and detached on pause, so visibility tracking runs only while the
        // fragment is resumed.
        getEpoxyVisibilityTracker().attach(binding!!.homePageList)
        OneShotPreDrawListener.add(binding!!.root, Runnable { getEpoxyVisibilityTracker().requestVisibilityCheck() })
    }

    override fun onPause() {
        super.onPause()
        getEpoxyVisibilityTracker().detach(binding!!.homePageList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 释放所有可见性变更监听器的引用
        exclusiveController.also { it ->
            it.setOnBannerVisibleChangeListener(null)
            it.setOnBookItemFullVisibleChangeListener(null)
            it.setOnBookItemVisibleChangeListener(null)
            it.setOnEpoxyItemClickedListener(null)
        }
    }

    override fun getScreenUrl(): String = getChannelName()

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        // The escaped dollar sign makes the key the literal text "$title", not a string template.
        return JSONObject().apply { put("\$title", getChannelName()) }
    }
}
