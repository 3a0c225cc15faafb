/*
 * Shows the channel-2 bookstore home page as one scrolling list of sub-adapters. The view model
 * gets its page and first request in onAttach. onViewCreated builds a RecommendDelegateAdapter
 * wrapped in a load-more footer and subscribes to two view-model streams. recommendSubject
 * rebuilds the whole list: banners, navigation, recommend modules, a guess-you-like title and the
 * shared more-books adapter. resultSubject appends further books and drives the footer state. Taps
 * come back through onRangeChanged as a holder kind plus a list-wide position, which is resolved
 * to a sub-adapter and an offset, and links go through openUrl.
 */
package com.torletor.app.ui.bookstore.fragmnet

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.room.LanguageHelper

import app.discount.BannerListItem

import com.alibaba.android.vlayout.VirtualLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.evbetor.app.event.HomeEvent4
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.ui.bookdetail.BookDetailActivity
import com.evbetor.app.ui.bookdetail.LocaleChangeObserver
import com.evbetor.app.ui.common.ExternalWebActivity
import com.mirotro.academy.R
import com.torletor.app.ads.ClickDispatcher

import app.ui.binding.HomeBoyBinding

import app.deeplink.DeepLinkRouter

import io.reactivex.disposables.CompositeDisposable

import loadmore.LoadMoreFooterAdapter
import loadmore.LoadMoreHelper

import sc.Empty
import sc.ErrorInfo as Failed
import sc.Loading
import sc.ExtensionType as Success

import app.model.Banner
import app.model.Book
import app.model.RecommendList
import app.model.StoreRecommend

import rx.scheduler.RxSchedulers

import app.store.home.BookGridAdapter
import app.store.home.BookListAdapter
import app.store.home.BookStoreBannerAdapter
import app.store.home.GuessLikeTitleAdapter
import app.store.home.MixedBookAdapter
import app.store.home.PositionListener
import app.store.home.RecommendBookAdapter
import app.store.home.RecommendBookAdapter2
import storehome.RecommendCoverAdapter
import app.store.home.RecommendDelegateAdapter
import app.store.home.RecommendGridAdapter
import app.store.home.RecommendMixedAdapter
import app.store.home.RecommendTitleAdapter
import storehome.StoreNavigationAdapter

import java.util.Locale

class BoyFragment
    : Fragment(),
     PositionListener {

    // Channel number: it becomes the view model's currentPage and is appended as the last path
    // segment of the "has more" web page URL.
    private val channelId = 2

    var binding: HomeBoyBinding? = null
    private val disposables = CompositeDisposable()

    // Built lazily on first access, which happens in onAttach before any view exists.
    private val mViewModel: HomeStoreViewModel by lazy { HomeStoreViewModel(v_2.k0()) }
    // Assigned in onViewCreated. The subscriptions and click handling use it, so they depend on
    // that method having run.
    lateinit var mAdapter: RecommendDelegateAdapter
    // Only one instance exists per view. Clearing mAdapter on a refresh does not empty its books,
    // so books loaded earlier stay in the list after a reload.
    lateinit var mMoreAdapter: MixedBookAdapter
    private lateinit var mStoreHeaderAdapter: BookStoreBannerAdapter
    // Set in onViewCreated and also used in onDestroyView, so the view must have been created
    // first.
    private lateinit var mLoadMoreAdapter: LoadMoreHelper
    var localeHelper: LanguageHelper? = LanguageHelper(1)
    private val locale: Locale = Locale.TAIWAN

    val viewModel: HomeStoreViewModel
        get() = mViewModel

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // Must be set before requestHomeData so that the request targets this channel.
        viewModel.currentPage = channelId
        viewModel.requestHomeData(false)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = HomeBoyBinding.bind(inflater.inflate(R.layout.frag_home_boy, container, false))
        return binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing both subscriptions stops their callbacks, which dereference binding with !!,
        // before binding is set to null below.
        disposables.clear()
        localeHelper = null
        // Turns off load-more and drops the listener that points back at this fragment, so the
        // footer no longer calls in after the view is gone.
        mLoadMoreAdapter.setLoadMoreEnabled(false)
        mLoadMoreAdapter.footerAdapter.onLoadMoreListener = null
        (binding?.rootView as? ViewGroup)?.let {
            it.removeView(it)
        }
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.e()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is the same status the success branch sets, so the view starts out in the state it
        // shows after a successful load.
        binding!!.statusLayout.setStatus(3)
        binding!!.refreshLayout.setScollUpChild(binding!!.contentList)
        binding!!.contentList.setHasFixedSize(true)
        mStoreHeaderAdapter = BookStoreBannerAdapter()
        val layoutManager = VirtualLayoutManager(requireContext())

        mMoreAdapter = MixedBookAdapter(ArrayList(), this)
        mAdapter = RecommendDelegateAdapter(layoutManager, true)
        // The helper wraps mAdapter, and its footerAdapter is what the list finally shows (see
        // below).
        mLoadMoreAdapter = LoadMoreHelper.wrap(mAdapter)
        mLoadMoreAdapter.setLoadMoreEnabled(true)
        mLoadMoreAdapter.footerAdapter.showNoMore = true
        binding!!.contentList.layoutManager = layoutManager
        binding!!.contentList.adapter = mAdapter

        binding!!.refreshLayout.setOnRefreshListener(BoyFragmentListener(this))
        val footerAdapter = mLoadMoreAdapter.footerAdapter
        footerAdapter.onLoadMoreListener = BoyFragmentListener(this)
        // The footer wrapper mirrors the inner adapter's stable-id setting so that both report ids
        // the same way.
        footerAdapter.setHasStableIds(footerAdapter.innerAdapter.hasStableIds())
        // Replaces the adapter set just above, so rows are served through the footer wrapper that
        // sits around mAdapter.
        binding!!.contentList.adapter = footerAdapter
        binding!!.statusLayout.setErrorListener(ClickDispatcher(this, 2))

        val homePage = viewModel.recommendSubject
                .hide()
                .observeOn(RxSchedulers.getScheduler())
                .doOnNext { resource ->
                    if (isVisible) {
                        try {
                            val status = resource.status
                            if (status == Success) {
                                binding!!.refreshLayout.isRefreshing = false
                                binding!!.statusLayout.setStatus(3)
                                val page = resource.data
                                if (page != null) {
                                    // The list is rebuilt in order, and the order of the
                                    // addAdapter calls is the on-screen order: banner header,
                                    // navigation, recommend modules, then the guess-you-like title
                                    // and the more-books adapter last.
                                    mAdapter.clear()
                                    addStoreHeader(page.banner)
                                    mAdapter.addAdapter(StoreNavigationAdapter(page.navigations, this@BoyFragment))
                                    addRecommendAdapters(page.recommends)
                                    mAdapter.notifyDataSetChanged()

                                    mAdapter.addAdapter(GuessLikeTitleAdapter())
                                    mAdapter.addAdapter(mMoreAdapter)
                                    mAdapter.notifyDataSetChanged()
                                }
                            } else if (status == Loading) {
                                binding!!.statusLayout.setStatus(0)
                            } else if (status is Failed) {
                                binding!!.refreshLayout.isRefreshing = false
                                binding!!.statusLayout.setStatus(2)
                            }
                        } catch (e: Exception) {
                            e.toString()
                        }
                    }
                }
                .subscribe()

        val moreRecommends = viewModel.resultSubject
                .hide()
                .observeOn(RxSchedulers.getScheduler())
                .doOnNext { resource ->
                    if (isVisible) {
                        val status = resource.status
                        if (status == Success) {
                            val books = resource.data as List<Book>?
                            if (books != null) {
                                // A batch is added only when it is not already fully present, so a
                                // repeated emission of the same books adds no duplicates. A batch
                                // with only some books already present is still added in full.
                                if (!mMoreAdapter.books.containsAll(books)) {
                                    mMoreAdapter.books.addAll(books)
                                }
                                mMoreAdapter.notifyDataSetChanged()
                            } else {
                                // A success with null data is treated like Empty: no more pages
                                // are requested.
                                mLoadMoreAdapter.setLoadMoreEnabled(false)
                            }
                        } else if (status != Loading) {
                            if (status == Empty) {
                                mLoadMoreAdapter.setLoadMoreEnabled(false)
                            } else if (status is Failed) {
                                // mark the footer as failed and stop loading more until it is reset
                                val enabledState = mLoadMoreAdapter.footerAdapter.enabledState
                                // Runs only on the first failure. Example: the footer is enabled
                                // and not failed, and a failure arrives: loadFailed becomes true,
                                // the footer redraws, loadMoreEnabled becomes false and, because
                                // it was enabled before, shouldRemove is set. A second failure
                                // changes nothing.
                                if (!enabledState.loadFailed) {
                                    enabledState.loadFailed = true
                                    val stateAdapter = enabledState.listener.adapter
                                    stateAdapter.loadFailed = true
                                    LoadMoreFooterAdapter.notifyFooterChanged(stateAdapter)
                                    val failed = enabledState.loadFailed
                                    val wasEnabled = enabledState.loadMoreEnabled
                                    enabledState.loadMoreEnabled = !failed
                                    if (wasEnabled && failed) {
                                        enabledState.listener.adapter.shouldRemove = true
                                    }
                                }
                            }
                        }
                    }
                }
                .subscribe()

        disposables.addAll(homePage, moreRecommends)

        // Registered once per view with the view's lifecycle owner. Because it is sticky, the
        // latest HomeEvent4 is delivered when the view is created.
        LiveEventBus.get(HomeEvent4::class.java)
                .observeSticky(viewLifecycleOwner, LocaleChangeObserver(this, 3) as androidx.lifecycle.Observer<HomeEvent4>)
    }

    // Reuses the single header adapter. It replaces that adapter's banners with wrapped items and
    // adds it back to mAdapter, which was just cleared, so it ends up first in the list.
    private fun addStoreHeader(data: List<Banner>) {
        val bannerListItems = mutableListOf<BannerListItem>()
        data.forEach {
            bannerListItems.add(BannerListItem(it))
        }
        mStoreHeaderAdapter.run {
            listener = BoyFragmentListener(this@BoyFragment)
            banners.clear()
            banners.addAll(bannerListItems)
            // Redraws the banner row so that the new banner list is shown.
            notifyItemChanged(0)
            mAdapter.addAdapter(this)
        }
    }



    // Adds a title adapter and a body adapter for each module. Only index 0 gets firstModule =
    // true. The type code chooses the body adapter, and unknown codes fall back to the type-1
    // grid. Example: types [1, 116] give Title(first) + BookGridAdapter, then Title(not first) +
    // RecommendGridAdapter.
    private fun addRecommendAdapters(recommends: List<StoreRecommend>) {
        for ((index, storeRecommend) in recommends.withIndex()) {
            val firstModule = index == 0
            when (storeRecommend.type) {
                1 -> {
                    mAdapter.addAdapter(RecommendTitleAdapter(storeRecommend, this, firstModule))
                    mAdapter.addAdapter(BookGridAdapter(storeRecommend, this))
                }

                4, 5, 103 -> {
                    mAdapter.addAdapter(RecommendTitleAdapter(storeRecommend, this, firstModule))
                    // These time-limited layouts get the module's books together with limitTime
                    // widened to Long.
                    mAdapter.addAdapter(RecommendBookAdapter(RecommendList(storeRecommend.books, storeRecommend.limitTime.toLong()), this))
                }

                105 -> {
                    mAdapter.addAdapter(RecommendTitleAdapter(storeRecommend, this, firstModule))
                    mAdapter.addAdapter(RecommendBookAdapter2(storeRecommend, this))
                }

                116 -> {
                    mAdapter.addAdapter(RecommendTitleAdapter(storeRecommend, this, firstModule))
                    mAdapter.addAdapter(RecommendGridAdapter(RecommendList(storeRecommend.books, storeRecommend.limitTime.toLong()), this))
                }

                2 -> {
                    mAdapter.addAdapter(RecommendTitleAdapter(storeRecommend, this, firstModule))
                    mAdapter.addAdapter(RecommendCoverAdapter(storeRecommend, this))
                }

                124 -> {
                    mAdapter.addAdapter(RecommendTitleAdapter(storeRecommend, this, firstModule))
                    mAdapter.addAdapter(BookListAdapter(storeRecommend, this))
                }

                108 -> {
                    mAdapter.addAdapter(RecommendTitleAdapter(storeRecommend, this, firstModule))
                    mAdapter.addAdapter(RecommendMixedAdapter(RecommendList(storeRecommend.books, storeRecommend.limitTime.toLong()), this))
                }

                else -> {
                    mAdapter.addAdapter(RecommendTitleAdapter(storeRecommend, this, firstModule))
                    mAdapter.addAdapter(BookGridAdapter(storeRecommend, this))
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    // holder is one of the companion constants and position is list-wide. findOffsetPosition turns
    // that position into an index inside the sub-adapter found for it. Holder values without a
    // branch here are ignored.
    override fun onRangeChanged(holder: Int, position: Int) {
        when (holder) {
            RECOMMEND_TITLE -> {
                val adapter = mAdapter.getSubAdapter(position)
                // A title with more items opens the channel's web page in ExternalWebActivity.
                // Otherwise the title's own link goes through openUrl.
                if (adapter.hasMore()) {
                    startActivity(android.content.Intent(requireContext(), ExternalWebActivity::class.java).putExtra("url", "https://web.example" + "/v1/wish/index"+
                            "/"+channelId))
                } else {
                    adapter.getHeaderTitle().openUrl()
                }
            }

            RECOMMEND_BOOK -> {
                val adapter = mAdapter.getSubAdapter(position)
                // Takes the tapped book's id from the sub-adapter at the resolved offset and
                // passes it on with "home" as the source.
                val id = adapter.getBookItem(mAdapter.findOffsetPosition(position)).id
                com.google.android.gms.measurement.internal.x_2.j(requireContext(), "home", id)
            }

            STORE_NAVIGATION -> {
                val adapter = mAdapter.getSubAdapter(position)
                // A non-blank url is prefixed with the navigation scheme and host and given
                // section=2, so openUrl routes it as it is. A blank url falls back to the action
                // string. If both are blank, nothing happens.
                adapter.getNavigationItem(mAdapter.findOffsetPosition(position)).let { it ->
                    if (!it.url.isBlank()) {
                        Uri.Builder()
                                .scheme(this.getString(R.string.navigation_uri_scheme))
                                .authority(getString(R.string.navigation_uri_host))
                                .path(it.url)
                                .appendQueryParameter("section", "2")
                                .build().toString().openUrl()
                    }
                    else if (!it.action.isBlank()) {
                        it.action.openUrl()
                    }
                }
            }

            GUESS_YOU_LIKE_TITLE -> {
                // Only looks up the sub-adapter and takes no action.
                mAdapter.getSubAdapter(position)
            }
        }
    }

    // 拼接url
    fun String.openUrl() {
        // Any string that already contains "section" anywhere is routed unchanged. Otherwise
        // section=2 is appended first. Example: "/a" becomes "/a?section=2". When
        // DeepLinkRouter.open returns false, LoginActivity opens with source_page "home".
        if (this.contains("section")) {
            if (!DeepLinkRouter().open(requireContext(), this, "home", 8)) {
                startActivity(android.content.Intent(requireContext(), LoginActivity::class.java).putExtra("source_page", "home"))
            }
        } else {
            Uri.parse(this).buildUpon()
                    .appendQueryParameter("section", "2")
                    .build()
                    ?.run {
                        if (!DeepLinkRouter().open(requireContext(), this.toString(), "home", 8)) {
                            startActivity(android.content.Intent(requireContext(), LoginActivity::class.java).putExtra("source_page", "home"))
                        }
                    }
        }
    }

    // Holder kinds compared in onRangeChanged. The values 2 and 4 have no constant here and are
    // not handled.
    companion object {
        const val STORE_NAVIGATION = 3
        const val GUESS_YOU_LIKE_TITLE = 5
        const val RECOMMEND_TITLE = 0
        const val RECOMMEND_BOOK = 1
    }
}
