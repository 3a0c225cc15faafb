/*
 * Shows one bookstore home section as a RecyclerView built from a chain of sub-adapters, fed by a
 * HomeStoreViewModel. onAttach sets the view model's page to sectionType and requests home data
 * before any view exists. onViewCreated builds the adapters and subscribes to two subjects.
 * recommendSubject's success payload rebuilds the whole chain: banner, navigation, a title plus a
 * body per recommend, then a trailing more-books adapter. resultSubject appends paged books or
 * switches the load-more footer off or to failed. Both subscriptions sit in a CompositeDisposable
 * cleared in onDestroyView, and clicks come back through onRangeChanged and openUri.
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
import com.bumptech.glide.c_2
import com.google.android.gms.measurement.internal.x_2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.event.HomeEvent3
import com.evbetor.app.ui.bookdetail.LocaleChangeObserver
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.mirotro.academy.R
import com.torletor.app.ads.ClickDispatcher
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.k_2
import loadmore.LoadMoreAdapter
import loadmore.LoadMoreWrapper
import app.deeplink.DeepLinkRouter as Navigator
import rx.scheduler.RxSchedulers
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType
import sc.GenreLoadingState
import state.LoadState
import app.model.Book
import app.model.RecommendList
import app.store.home.BookGridAdapter
import app.store.home.BookListAdapter
import app.store.home.BookStoreBannerAdapter
import app.store.home.GuessLikeTitleAdapter
import app.store.home.MixedBookAdapter
import store.NavigationAdapter
import app.store.home.PositionListener
import app.store.home.RecommendBookAdapter
import app.store.home.RecommendBookAdapter2
import app.store.home.RecommendDelegateAdapter
import app.store.home.RecommendGridAdapter
import app.store.home.RecommendMixedAdapter
import app.store.home.RecommendTitleAdapter
import store.SmallImageBookAdapter
import app.ui.binding.HomeGirlBinding

/**
 * Implements PositionListener so sub-adapters report clicks as a type and a global list position,
 * which onRangeChanged resolves back to a section.
 */
class GirlFragment : Fragment(), PositionListener {


    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onCreateView and
     * onViewCreated rely on being inside that window.
     */
    var binding: HomeGirlBinding? = null

    /**
     * Root adapter of the list. Every section adapter is added to it in order, and onRangeChanged
     * maps global positions back to a sub-adapter through it.
     */
    lateinit var mAdapter: RecommendDelegateAdapter
    /**
     * Holds the books appended from resultSubject pages. It is added last in the chain, so those
     * books show below every recommend section.
     */
    lateinit var mMoreAdapter: MixedBookAdapter
    /**
     * Wraps mAdapter to add a load-more footer. The wrapper's inner adapter, not mAdapter, ends up
     * as the RecyclerView's adapter.
     */
    private lateinit var mLoadMoreAdapter: LoadMoreWrapper
    /**
     * Created once per view and re-added on each successful home load after its banner list is
     * replaced, so one instance serves every refresh.
     */
    private lateinit var mStoreHeaderAdapter: BookStoreBannerAdapter

    /**
     * Section number used as the view model's currentPage and appended to the web page URL opened
     * for header clicks in onRangeChanged.
     */
    private val sectionType: Int = 1
    /**
     * Collects both subject subscriptions so onDestroyView can drop them together; clear(), unlike
     * dispose(), leaves it usable for the next view.
     */
    private val disposables = CompositeDisposable()
    /**
     * Created on first access, which is in onAttach, so it lives across views recreated while the
     * fragment stays attached.
     */
    val mViewModel by lazy {
        HomeStoreViewModel(v_2.k0())
    }
    val viewModel: HomeStoreViewModel get() = mViewModel

    var localeHelper: LanguageHelper? = LanguageHelper(1)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel.apply {
            // Set before the request so the request is made for this section's number.
            currentPage = sectionType
            // Requested before any view exists; the result reaches the list only through the
            // recommendSubject subscription made in onViewCreated.
            requestHomeData(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container, since the fragment manager attaches the
        // returned root itself.
        binding = HomeGirlBinding.bind(inflater.inflate(R.layout.frag_home_girl, container, false))
        return binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops both subject subscriptions so no callback touches the binding after it is nulled
        // below.
        disposables.clear()

        localeHelper = null

        // Turning load-more off and removing its listener stops the footer from calling back into
        // this fragment once the view is gone.
        mLoadMoreAdapter.setLoadMoreEnabled(false)
        mLoadMoreAdapter.adapter.onLoadMoreListener = null

        binding?.apply {
            rootView.removeView(this.rootView)
        }
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Paired with the requestHomeData call in onAttach; runs when the fragment leaves its
        // host.
        mViewModel.e()
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        // Reports the resume to the analytics helper; the onPause, onHiddenChanged and
        // setUserVisibleHint overrides forward to it the same way.
        FragmentTrackHelper.trackFragmentResume(this)
    }


    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            // Uses the same status value that a successful load sets, so no loading or error view
            // shows before the first event arrives.
            statusLayout.setStatus(3)
            refreshLayout.setScollUpChild(contentList)
            contentList.setHasFixedSize(true)
            mStoreHeaderAdapter = BookStoreBannerAdapter()
            // The same VirtualLayoutManager instance is given to mAdapter and to the RecyclerView,
            // so it can lay out the sub-adapters.
            val layoutManager = VirtualLayoutManager(requireContext())
            mMoreAdapter = MixedBookAdapter(ArrayList(), this@GirlFragment)
            mAdapter = RecommendDelegateAdapter(layoutManager, true)
            // Load-more and the no-more indicator start enabled; later resultSubject events switch
            // load-more off.
            mLoadMoreAdapter = LoadMoreWrapper.wrap(mAdapter).apply {
                setLoadMoreEnabled(true)
                this.adapter.showNoMoreEnabled = true
            }
            // Setup RecyclerView
            contentList.layoutManager = layoutManager
            contentList.adapter = mAdapter
            // Pull-to-refresh and load-more both call back through a GirlFragmentListener holding
            // this fragment.
            refreshLayout.setOnRefreshListener(GirlFragmentListener(this@GirlFragment))
            val loadMore = mLoadMoreAdapter.adapter
            loadMore.onLoadMoreListener = GirlFragmentListener(this@GirlFragment)
            // Copies the inner adapter's stable-id setting. It must run before the next line
            // attaches the adapter, because RecyclerView.Adapter rejects a stable-ids change once
            // it has observers.
            loadMore.setHasStableIds(loadMore.innerAdapter.hasStableIds())
            contentList.adapter = loadMore
            statusLayout.setErrorListener(ClickDispatcher(this@GirlFragment, 3))

            // Both subscriptions observe on RxSchedulers.getScheduler() and pass no-op handlers in
            // the error and completion slots.
            disposables.addAll(
                k_2(
                    mViewModel.recommendSubject.hide().observeOn(
                        RxSchedulers.getScheduler()
                    ),
                    { value ->
                        val action = value as BookExtensionPair<*>
                        // Events that arrive while the fragment is not visible are dropped, not
                        // queued, so a hidden section keeps its old content until the next event.
                        if (isVisible) {
                            when (action.state) {
                                // Success: refreshing stops and the whole adapter chain is rebuilt
                                // from the HomePage payload.
                                ExtensionType -> {

                                    refreshLayout.setRefreshing(false)
                                    statusLayout.setStatus(3)
                                    // A null payload ends the handler after refreshing stops,
                                    // leaving the current adapters in place.
                                    val home = action.data as HomePage? ?: return@k_2

                                    mAdapter.apply {
                                        // Emptying the chain first makes a refresh rebuild it
                                        // instead of appending a second copy of every section.
                                        clear()
                                        val mlist = ArrayList<BannerListItem>().apply {
                                            home.banner.forEach {
                                                add(BannerListItem(it))
                                            }
                                        }
                                        // Reassigned on each load, so banner clicks always reach
                                        // this fragment through a fresh listener.
                                        mStoreHeaderAdapter.listener =
                                            GirlFragmentListener(
                                                this@GirlFragment
                                            )
                                        // Banners are replaced in place because the same header
                                        // adapter instance is reused across loads;
                                        // notifyItemChanged(0) then redraws its first item.
                                        mStoreHeaderAdapter.banners.clear()
                                        mStoreHeaderAdapter.banners.addAll(mlist)
                                        mStoreHeaderAdapter.notifyItemChanged(0)
                                        addAdapter(mStoreHeaderAdapter)
                                        addAdapter(
                                            NavigationAdapter(
                                                home.navigations,
                                                this@GirlFragment
                                            )
                                        )
                                    }

                                    // Each recommend adds two adapters: a title and a body chosen
                                    // by type. For example, three recommends of types 1, 116 and
                                    // 99 add title+BookGridAdapter, title+BookListAdapter, then
                                    // title+BookGridAdapter, since unknown types fall back to the
                                    // grid.
                                    val list = home.recommends
                                    for (i in list.indices) {
                                        val item = list[i]
                                        // Only the first recommend's title adapter receives true.
                                        val firstItem = i == 0
                                        val itemType = item.type
                                        mAdapter.apply {
                                            addAdapter(
                                                RecommendTitleAdapter(
                                                    item,
                                                    this@GirlFragment, firstItem
                                                )
                                            )
                                            when (itemType) {
                                                1 -> {
                                                    addAdapter(
                                                        BookGridAdapter(
                                                            item,
                                                            this@GirlFragment
                                                        )
                                                    )
                                                }
                                                2 -> {
                                                    addAdapter(
                                                        SmallImageBookAdapter(
                                                            item,
                                                            this@GirlFragment
                                                        )
                                                    )
                                                }
                                                // Types 4, 5 and 103 share one adapter; limitTime is
                                                // widened to Long for RecommendList, as in the 105
                                                // and 124 branches.
                                                4,
                                                5,
                                                103 -> {
                                                    addAdapter(
                                                        RecommendBookAdapter(
                                                            RecommendList(item.books, item.limitTime.toLong()),
                                                            this@GirlFragment
                                                        )
                                                    )
                                                }
                                                105 -> {
                                                    addAdapter(
                                                        RecommendGridAdapter(
                                                            RecommendList(item.books, item.limitTime.toLong()),
                                                            this@GirlFragment
                                                        )
                                                    )
                                                }
                                                108 -> {
                                                    addAdapter(
                                                        RecommendBookAdapter2(
                                                            item,
                                                            this@GirlFragment
                                                        )
                                                    )
                                                }
                                                116 -> {
                                                    addAdapter(
                                                        BookListAdapter(
                                                            item,
                                                            this@GirlFragment
                                                        )
                                                    )
                                                }
                                                124 -> {
                                                    addAdapter(
                                                        RecommendMixedAdapter(
                                                            RecommendList(item.books, item.limitTime.toLong()),
                                                            this@GirlFragment
                                                        )
                                                    )
                                                }
                                                else -> {
                                                    addAdapter(BookGridAdapter(item, this@GirlFragment))
                                                }

                                            }
                                        }
                                    }
                                    // The guess-like title and the more-books adapter are always
                                    // added last, so paged books from resultSubject appear below
                                    // every section.
                                    mAdapter.apply {
                                        notifyDataSetChanged()
                                        addAdapter(GuessLikeTitleAdapter())
                                        addAdapter(mMoreAdapter)
                                        notifyDataSetChanged()
                                    }
                                }
                                GenreLoadingState -> {
                                    // Loading: only the status view changes, and the current list
                                    // stays.
                                    statusLayout.setStatus(0)

                                }
                                is ErrorInfo -> {

                                    // Error: refreshing stops and the error status is shown; the
                                    // existing adapters are left as they were.
                                    refreshLayout.setRefreshing(false)
                                    statusLayout.setStatus(2)
                                }
                                else -> {}
                            }
                        }
                    },
                    Functions.emptyConsumer<Any>(),
                    Functions.EMPTY_ACTION
                ).e(),
                k_2(
                    mViewModel.resultSubject.hide()
                        .observeOn(RxSchedulers.getScheduler()),
                    { value ->
                        val action = value as BookExtensionPair<*>
                        if (isVisible) {
                            when (action.state) {
                                ExtensionType -> {
                                    // A null page means there is nothing more to load, so
                                    // load-more is switched off and the list stays as it is.
                                    val books =
                                        action.data as List<Book>? ?: run {
                                            mLoadMoreAdapter.setLoadMoreEnabled(false)
                                            return@k_2
                                        }
                                    // A page whose books are all present already is skipped, and
                                    // an empty page is skipped too because containsAll of an empty
                                    // list is true. Otherwise the whole page is appended.
                                    if (!mMoreAdapter.books.containsAll(books)) {
                                        mMoreAdapter.books
                                            .addAll(books)
                                    }
                                    // Redraws the whole more-books adapter, since the append above
                                    // is not reported as a range.
                                    mMoreAdapter.notifyDataSetChanged()
                                }
                                GenreLoadingState -> {
                                }
                                // This state ends paging: load-more is switched off and the footer
                                // stays.
                                LoadState -> {
                                    mLoadMoreAdapter.setLoadMoreEnabled(false)
                                }
                                is ErrorInfo -> {
                                    // Switch the load-more footer to its failed state once
                                    val footerState = mLoadMoreAdapter.adapter.footerState
                                    // The loadFailed flag guards the block, so repeated errors
                                    // update the footer only once until something resets it.
                                    if (!footerState.loadFailed) {
                                        footerState.loadFailed = true
                                        val footerAdapter = footerState.owner.adapter
                                        footerAdapter.showLoadFailed = true
                                        LoadMoreAdapter.updateFooter(footerAdapter)
                                        // failed is always true at this point, so loadMoreEnabled
                                        // becomes false. shouldRemove is set only when load-more
                                        // was on before the error.
                                        val failed = footerState.loadFailed
                                        val wasEnabled = footerState.loadMoreEnabled
                                        footerState.loadMoreEnabled = !failed
                                        if (wasEnabled && failed) {
                                            footerState.owner.adapter.shouldRemove = true
                                        }
                                    }
                                }
                                else -> {

                                }
                            }
                        }
                    },
                    Functions.emptyConsumer<Any>(),
                    Functions.EMPTY_ACTION
                ).e()
            )
        }
        // observeSticky delivers the last HomeEvent3 posted even before this view existed. It is
        // tied to viewLifecycleOwner, so each recreated view receives it again.
        LiveEventBus.get(HomeEvent3::class.java).observeSticky(viewLifecycleOwner, LocaleChangeObserver(this, 4) as androidx.lifecycle.Observer<HomeEvent3>)

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * A string containing "section" anywhere is opened as given; any other gets section=1
     * appended. For example, a URI x with no query becomes x?section=1. If the router returns
     * false, SignInNavigation.i is called with the "home" source.
     */
    fun openUri(uriString: String) {
        if (uriString.contains("section")) {
            if (!Navigator().openWithDefaultSource(
                    requireContext(), uriString, "home"
                )
            ) {
                com.google.android.gms.measurement.internal.SignInNavigation.i(requireContext(), "home")
            }
        } else {
            // The appended 1 matches sectionType's value.
            val uri =
                Uri.parse(uriString).buildUpon().appendQueryParameter("section", "1")
                    .build()
            if (uri != null) {
                if (!Navigator().openWithDefaultSource(
                        requireContext(),
                        uri.toString(), "home"
                    )
                ) {
                    com.google.android.gms.measurement.internal.SignInNavigation.i(requireContext(), "home")
                }
            }
        }
    }

    // 0: header click, 1: book click, 3: navigation item click
    override fun onRangeChanged(type: Int, position: Int) {
        when (type) {
            0 -> {
                // position is global within mAdapter; getSubAdapter returns the section adapter
                // that holds it.
                val storeItem = mAdapter.getSubAdapter(position)
                // Headers whose section has more open a fixed web page for this section; any other
                // header's title is treated as a URI and passed to openUri.
                if (storeItem.hasMore()) {
                    c_2.n(
                        requireContext(),
                        "https://h5.bookstore.example/v1/wish/index/$sectionType"
                    )
                } else {
                    openUri(storeItem.getHeaderTitle())
                }

            }
            1 -> {
                val storeItem = mAdapter.getSubAdapter(position)
                // The converted position is used as the book index inside the sub-adapter returned
                // on the line above.
                val clickPosition = mAdapter.findOffsetPosition(position)
                val bookId = storeItem.getBookItem(clickPosition).id
                x_2.j(
                    requireContext(),
                    "home",
                    bookId,
                )
            }
            3 -> {
                // The navigation item is looked up the same way as a book: the section adapter
                // first, then the converted position within it.
                val storeItem = mAdapter.getSubAdapter(position)
                val navigation = storeItem.getNavigationItem(mAdapter.findOffsetPosition(position))
                // A non-blank url takes priority over action. The url becomes a URI with scheme
                // and host from string resources plus section=1, so openUri's contains check
                // passes it unchanged. If both are blank, the click does nothing.
                if (navigation.url.isNotBlank()) {
                    val uriString = Uri.Builder()
                        .scheme(requireContext().getString(R.string.navigation_uri_scheme))
                        .authority(requireContext().getString(R.string.navigation_uri_host))
                        .path(navigation.url)
                        .appendQueryParameter("section", "1").build().toString()
                    openUri(uriString)
                } else if (navigation.action.isNotBlank()) {
                    openUri(navigation.action)
                }
            }
            else -> {}
        }

    }
}
