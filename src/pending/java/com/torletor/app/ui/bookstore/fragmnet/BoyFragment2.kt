/*
 * Shows a book store home page for a fixed gender. The view model is told the gender and starts
 * loading in onAttach, and onViewCreated subscribes to its home and paging streams on the main
 * thread. Each home result rebuilds a RecommendDelegateAdapter from banners, navigation, a title
 * and body adapter pair per recommendation section, and a trailing paged book list, all wrapped by
 * a load-more adapter that asks for the next page. Row clicks come back through onItemClick, which
 * opens book details or a web page, or routes a link with a login screen as the fallback. The
 * binding only exists between onCreateView and onDestroyView.
 */
package com.torletor.app.ui.bookstore.fragmnet

import a2.a.b.b
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.evbetor.app.databinding.FragHomeBoyBinding
import com.evbetor.app.event.HomeEvent4
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.ui.bookdetail.BookDetailActivity
import com.evbetor.app.ui.bookstore.adapter.loadmore.LoadMoreAdapter
import com.evbetor.app.ui.common.ActWebActivity
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.mirotro.academy.R
import com.torletor.app.ui.bookstore.adapter.RecommendDelegateAdapter
import com.torletor.app.ui.bookstore.adapter.StoreHeaderAdapter
import com.torletor.app.ui.bookstore.adapter.TypeAdapter
import com.torletor.app.ui.bookstore.adapter.TypeCommonTitleAdapter
import com.torletor.app.ui.bookstore.adapter.TypeCommonTitleBottomAdapter
import com.torletor.app.ui.bookstore.adapter.TypeCommonTitleTopAdapter
import com.torletor.app.ui.bookstore.adapter.TypeGrid2Adapter
import com.torletor.app.ui.bookstore.adapter.TypeGridAdapter
import com.torletor.app.ui.bookstore.adapter.TypeListAdapter
import com.torletor.app.ui.bookstore.adapter.TypeNavigationAdapter
import com.torletor.app.ui.bookstore.adapter.TypeOneN2Adapter
import com.torletor.app.ui.bookstore.adapter.TypeOneNAdapter
import com.torletor.app.ui.bookstore.adapter.TypeOneNAdapter2
import com.torletor.app.ui.bookstore.adapter.TypeThreeNAdapter
import com.torletor.app.ui.bookstore.adapter.TypeTwoGridAdapter
import i.m.a.c.e.m.v.AppHelpers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import com.evbetor.app.resource.Resource
import com.evbetor.app.resource.ResourceStatus
import shared.base.app.router.LinkRouter
import shared.base.app.ui.banner.BannerItem
import shared.base.app.util.AppUtils
import shared.data.model.entity.Banner
import shared.data.model.entity.BookItem
import shared.data.model.entity.RecommendSection
import shared.data.source.config.LanguageConfig
import shared.data.tracking.event.Analytics
import shared.feature.store.home.page.listener.OnItemClickListener
import shared.feature.store.home.page.listener.loadmore.LoadMoreWrapper
import shared.feature.store.home.page.viewmodel.BoyViewModel
import shared.feature.store.home.page.viewmodel.HomeData
import java.util.Locale

class BoyFragment2: Fragment(), OnItemClickListener {

    /**
     * Passed to the view model before its first load and inserted into the wish page path in
     * onItemClick.
     */
    private val gender: Int = 2

    /**
     * Holds the two stream subscriptions made in onViewCreated, so they end with the view rather
     * than with the fragment.
     */
    private val disposables = CompositeDisposable()

    /**
     * Created on first access in onAttach and kept across view re-creation; its own requests are
     * cleared only in onDetach.
     */
    private val mViewModel by lazy {
        BoyViewModel(AppUtils.remoteStore())
    }

    private var binding: FragHomeBoyBinding? = null

    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView sets
     * binding to null.
     */
    private val mBinding: FragHomeBoyBinding
        get() = binding!!

    /**
     * These four are assigned in onViewCreated; onDestroyView reads mLoadMoreAdapter, so it relies
     * on onViewCreated having run for that view.
     */
    private lateinit var mStoreHeaderAdapter: StoreHeaderAdapter
    private lateinit var mAdapter: RecommendDelegateAdapter
    private lateinit var mMoreAdapter: TypeThreeNAdapter
    private lateinit var mLoadMoreAdapter: LoadMoreWrapper
    /**
     * Nullable so onDestroyView can drop it; onViewCreated builds it again for the next view.
     */
    private var contextWrapper: b? = b()
    /**
     * Starts as TAIWAN and is replaced each time HomeEvent4 arrives while the fragment is visible.
     */
    private var mLocale = Locale.TAIWAN
    /**
     * Never reset, so a re-created view does not register the event observer a second time.
     */
    private var homeEventObserved = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel.gender = gender
        // The gender has to be set before this call, because load issues the first home request.
        mViewModel.load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        val view = inflater.inflate(R.layout.frag_home_boy, container, false)
        // missingId always holds the id of the next view to look up, so the exception names the
        // first one that is absent. If the refresh layout is missing, missingId is
        // frag_home_boy_refresh when the lookups fall through.
        var missingId = R.id.frag_home_boy_content
        val contentView = view.findViewById<RecyclerView>(R.id.frag_home_boy_content)
        if (contentView != null) {
            missingId = R.id.frag_home_boy_refresh
            val refreshLayout = view.findViewById<ScrollChildSwipeRefreshLayout>(R.id.frag_home_boy_refresh)
            if (refreshLayout != null) {
                missingId = R.id.frag_home_boy_status
                val statusLayout = view.findViewById<StatusLayout>(R.id.frag_home_boy_status)
                if (statusLayout != null) {
                    // The cast requires the layout root to be a LinearLayoutCompat; any other root
                    // type throws ClassCastException here.
                    binding = FragHomeBoyBinding(view as LinearLayoutCompat, contentView, refreshLayout, statusLayout)

                    return mBinding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".concat(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose keeps the CompositeDisposable usable, so the next
        // onViewCreated can add new subscriptions to it.
        disposables.clear()
        contextWrapper = null

        // Stopping the loading state and dropping the listener means the old wrapper can no longer
        // call loadMore on the view model once its view is gone.
        mLoadMoreAdapter.setLoading(false)
        mLoadMoreAdapter.loadMoreAdapter.setLoadMoreListener(null)

        binding?.root?.removeView(mBinding.root)

        // From here on, any access to mBinding throws until onCreateView runs again.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Requests started in onAttach are cancelled here, which pairs with where load was first
        // called.
        mViewModel.disposables.clear()
    }

    /**
     * The observer is registered once, on the first resume, with this fragment as owner. Events are ignored
     * while the fragment is hidden. "zh-cn" selects CHINA and every other language selects TAIWAN;
     * the full redraw afterwards rebinds rows with the new locale.
     */
    override fun onResume() {
        super.onResume()
        if (homeEventObserved) return
        homeEventObserved = true
        AppHelpers.Z(HomeEvent4::class.java.name, HomeEvent4::class.java).a(this, Observer {
            if (!isVisible) return@Observer
            mLocale = if (LanguageConfig.language == "zh-cn") {
                Locale.CHINA
            } else {
                Locale.TAIWAN
            }

            contextWrapper?.d(mLocale, requireContext())?.let { wrapper ->
                contextWrapper?.c(wrapper)
            }
            mAdapter.notifyDataSetChanged()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contextWrapper = b()

        // Status 3 is the same value a successful home load sets. The view stays in it until the
        // home stream reports Loading (0) or Error (2).
        mBinding.fragHomeBoyStatus.setStatus(3)
        mBinding.fragHomeBoyRefresh.setScollUpChild(mBinding.fragHomeBoyContent)
        mBinding.fragHomeBoyContent.setHasFixedSize(true)

        mStoreHeaderAdapter = StoreHeaderAdapter()

        mMoreAdapter = TypeThreeNAdapter(ArrayList(), this)

        val layoutManager = VirtualLayoutManager(requireContext())

        mAdapter = RecommendDelegateAdapter(layoutManager)
        // The wrapper starts in the loading state with the "no more" footer enabled.
        // onHomeDataLoaded and onMoreDataLoaded later switch loading on and off.
        mLoadMoreAdapter = LoadMoreWrapper(LoadMoreAdapter(mAdapter)).also {
            it.setLoading(true)
            it.loadMoreAdapter.showNoMoreEnabled = true
        }

        mBinding.fragHomeBoyContent.layoutManager = layoutManager
        // This assignment is replaced a few lines below, so the RecyclerView ends up showing the
        // load-more adapter wrapped around mAdapter.
        mBinding.fragHomeBoyContent.adapter = mAdapter
        mBinding.fragHomeBoyRefresh.setOnRefreshListener { mViewModel.refresh() }
        if (mBinding.fragHomeBoyContent != null) {
            // Hook up paging and let the load-more adapter wrap the content adapter
            val loadMoreAdapter = mLoadMoreAdapter.loadMoreAdapter
            loadMoreAdapter.setLoadMoreListener { mViewModel.loadMore() }
            // RecyclerView.Adapter.setHasStableIds throws once the adapter has observers, so it
            // has to be copied from the wrapped adapter before the wrapper is attached.
            loadMoreAdapter.setHasStableIds(loadMoreAdapter.originalAdapter.hasStableIds())
            mBinding.fragHomeBoyContent.adapter = loadMoreAdapter
        }
        // Retry from the error state goes through the same full load as onAttach, not through
        // refresh.
        mBinding.fragHomeBoyStatus.setErrorListener { mViewModel.load() }

        // hide() keeps the subject from being cast back and fed from here. observeOn moves the
        // handlers onto the main thread because they touch views.
        val homeSub = mViewModel.homeSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onHomeDataLoaded(it) }
            .subscribe()

        val moreSub = mViewModel.moreSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { onMoreDataLoaded(it) }
            .subscribe()

        disposables.addAll(homeSub, moreSub)
    }

    /**
     * Wraps each banner for the header and installs a click listener. It then appends the header
     * to mAdapter, so the header sits at the top only because onHomeDataLoaded clears mAdapter
     * first.
     */
    private fun setStoreHeaderBanners(banners: List<Banner>) {
        val banners2 = banners.map {
            BannerItem(it)
        }
        mStoreHeaderAdapter.bannerClickListener = object : StoreHeaderAdapter.BannerClickListener {
            override fun onBannerClick(banner: Banner?) {
                banner ?: return
                // Locale.ROOT makes a type such as "book" match "BOOK" under any device locale. A
                // null banner or an unmatched type does nothing.
                when (banner.type.uppercase(Locale.ROOT)) {
                    "BOOK" -> {
                        Analytics.track("banner_book", AppUtils.userId(), hashMapOf("book_id" to banner.bookId.toString()))
                        BookDetailActivity.launch(requireContext(), banner.bookId)
                    }
                    "LINK" -> {
                        // LINK sends the link to the router unchanged. SCHEME goes through
                        // openUri, which may add section=2 and falls back to the login screen when
                        // routing fails.
                        if (!banner.link.isNullOrBlank() && LinkRouter.isSupported(banner.link)) {
                            LinkRouter().route(requireContext(), banner.link)
                        }
                    }
                    "SCHEME" -> {
                        if (!banner.link.isNullOrBlank() && LinkRouter.isSupported(banner.link)) {
                            openUri(banner.link)
                        }
                    }
                }
            }
        }
        mStoreHeaderAdapter.banners.clear()
        mStoreHeaderAdapter.banners.addAll(banners2)
        // Only item 0 of the header is redrawn, which is the item showing the new banner list.
        mStoreHeaderAdapter.notifyItemChanged(0)

        mAdapter.addAdapter(mStoreHeaderAdapter)
    }

    /**
     * Each section adds exactly two adapters, a title and then a body, so three sections add six
     * adapters after the navigation row. Styles 4 and 103 both give a top title with
     * TypeOneNAdapter, and any unlisted style, such as 3, gets the same title and grid pair as
     * style 1.
     */
    private fun addRecommendSections(sections: List<RecommendSection>) {
        for (item in sections) {
            when(item.style) {
                1 -> {
                    mAdapter.addAdapter(TypeCommonTitleAdapter(item, this))
                    mAdapter.addAdapter(TypeGridAdapter(item, this))
                }
                2 -> {
                    mAdapter.addAdapter(TypeCommonTitleAdapter(item, this))
                    mAdapter.addAdapter(TypeListAdapter(item, this))
                }
                4 -> {
                    mAdapter.addAdapter(TypeCommonTitleTopAdapter(item, this))
                    mAdapter.addAdapter(TypeOneNAdapter(item, this))
                }
                5 -> {
                    mAdapter.addAdapter(TypeCommonTitleAdapter(item, this))
                    mAdapter.addAdapter(TypeOneN2Adapter(item, this))
                }
                10 -> {
                    mAdapter.addAdapter(TypeCommonTitleAdapter(item, this))
                    mAdapter.addAdapter(TypeGrid2Adapter(item, this))
                }
                105 -> {
                    mAdapter.addAdapter(TypeCommonTitleAdapter(item, this))
                    mAdapter.addAdapter(TypeTwoGridAdapter(item, this))
                }
                108 -> {
                    mAdapter.addAdapter(TypeCommonTitleAdapter(item, this))
                    mAdapter.addAdapter(TypeOneNAdapter2(item, this))
                }
                103 -> {
                    mAdapter.addAdapter(TypeCommonTitleTopAdapter(item, this))
                    mAdapter.addAdapter(TypeOneNAdapter(item, this))
                }
                else -> {
                    mAdapter.addAdapter(TypeCommonTitleAdapter(item, this))
                    mAdapter.addAdapter(TypeGridAdapter(item, this))
                }
            }
        }

        mAdapter.notifyDataSetChanged()
    }

    /**
     * A url that already contains "section" is routed as it is. Any other url gets section=2
     * appended first, so a path like /book/7 becomes /book/7?section=2. If the router returns
     * false, the login screen opens instead.
     */
    private fun openUri(url: String) {
        if (url.contains("section")){
            if (!LinkRouter().route(requireContext(), url)) {
                LoginActivity.launch(requireContext())
            }
        } else {
            val uri = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("section", "2")
                .build()
            if (!LinkRouter().route(requireContext(), uri)) {
                LoginActivity.launch(requireContext())
            }
        }
    }

    override fun onItemClick(type: Int, position: Int, value: Int?) {
        // position is the adapter-wide position of the clicked row; getTypeAdapter(position) picks
        // the section adapter that owns it.
        when (type) {
            // A title click opens the web page for this gender when the section has more items;
            // otherwise the section title itself is handed to openUri.
            0 -> {
                val typeAdapter: TypeAdapter = mAdapter.getTypeAdapter(position)
                if (typeAdapter.hasMore()) {
                    ActWebActivity.Launcher.start(requireContext(), "https://h5.example/v1/wish/index/${gender}")
                } else {
                    openUri(typeAdapter.title)
                }
            }
            1 -> {
                val typeAdapter: TypeAdapter = mAdapter.getTypeAdapter(position)
                // index is what both getBookItem and the tracked "position" value receive.
                val index = mAdapter.f(position)
                val book = typeAdapter.getBookItem(index)
                val bookId = book.bookId
                Analytics.track("home_recommend_book", AppUtils.userId(), hashMapOf("position" to index.toString(), "book_id" to bookId.toString()))
                BookDetailActivity.launch(requireContext(), bookId)
            }
            3 -> {
                val typeNavigationAdapter: TypeAdapter = mAdapter.getTypeAdapter(position)
                val naviItem = typeNavigationAdapter.getNavigationItem(mAdapter.f(position))
                if (!naviItem.url.isNullOrBlank()) {
                    // The scheme and host come from string resources and the path from
                    // naviItem.url. Because section=2 is already in the query, openUri routes the
                    // result without changing it.
                    val uri = Uri.Builder()
                        .scheme(requireContext().getString(R.string.navigation_uri_scheme))
                        .authority(requireContext().getString(R.string.navigation_uri_host))
                        .apply {
                            val path = naviItem.url
                            path(path)
                        }
                        .appendQueryParameter("section", "2")
                        .build()

                    openUri(uri.toString())
                    return
                }

                // A navigation item with neither a url nor a link is ignored.
                if (naviItem.link.isNullOrBlank()) {
                    return
                }

                naviItem.link?.takeIf { it.isNotBlank() }?.let{
                    openUri(it)
                }
            }
            5 -> {
                mAdapter.getTypeAdapter(position)
            }
        }
    }

    /**
     * Success stops the refresh spinner and sets status 3 before the data is checked, so null data
     * leaves the list unchanged. The adapters are then rebuilt in this order: header, navigation,
     * sections, bottom title, paged list. mMoreAdapter is the same instance on every rebuild, so
     * the books it has already paged in survive a refresh.
     */
    private fun onHomeDataLoaded(resource: Resource<*>) {
        try {
            when (resource.status) {
                ResourceStatus.Success -> {
                    mBinding.fragHomeBoyRefresh.isRefreshing = false
                    mBinding.fragHomeBoyStatus.setStatus(3)
                    mLoadMoreAdapter.setLoading(true)
                    val data = resource.data as HomeData? ?: return
                    mAdapter.clear()
                    val banners = data.banners
                    setStoreHeaderBanners(banners)
                    mAdapter.addAdapter(TypeNavigationAdapter(data.navigations, this))
                    addRecommendSections(data.recommends)
                    mAdapter.notifyDataSetChanged()
                    mAdapter.addAdapter(TypeCommonTitleBottomAdapter())
                    mAdapter.addAdapter(mMoreAdapter)
                    mAdapter.notifyDataSetChanged()
                }
                ResourceStatus.Loading -> mBinding.fragHomeBoyStatus.setStatus(0)
                is ResourceStatus.Error -> {
                    mBinding.fragHomeBoyRefresh.isRefreshing = false
                    mBinding.fragHomeBoyStatus.setStatus(2)
                }
                else -> {}
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Success with a list adds the page unless every book is already present, so the same page
     * delivered twice is added once. A null list, an Empty status or an Error ends paging; Error
     * also marks the footer as failed.
     */
    private fun onMoreDataLoaded(resource: Resource<*>) {
        when(resource.status) {
            ResourceStatus.Success -> {
                val books = resource.data as List<BookItem>?
                if (books != null) {
                    if (!mMoreAdapter.items.containsAll(books)) {
                        mMoreAdapter.items.addAll(books)
                    }
                    mMoreAdapter.notifyDataSetChanged()
                } else {
                    mLoadMoreAdapter.setLoading(false)
                }
            }
            ResourceStatus.Empty -> {
                mLoadMoreAdapter.setLoading(false)
            }
            is ResourceStatus.Error -> {
                mLoadMoreAdapter.loadMoreAdapter.enabled.setLoadFailed(true)
            }
            else -> {}
        }
    }
}
