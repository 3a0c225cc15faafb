/*
 * Shows the store home page for section 1 as one scrolling list built from many per-type adapters,
 * and routes taps on its items to web pages, book details or in-app links. onAttach sets the
 * section on the view model and starts the first load before any view exists. onViewCreated builds
 * the adapter chain and subscribes to the view model's home and load-more streams; those results
 * reach showHomeData and showMoreData on the thread given to m(...). Every home success clears
 * recommendAdapter and rebuilds it in a fixed order, with moreAdapter always last. The lateinit
 * adapters are created in onViewCreated, so onItemClick, the HomeEvent3 observer and onDestroyView
 * all depend on that call having run.
 */
package com.torletor.app.ui.bookstore.fragmnet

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
import app.bookstore.feature.home.store.adapter.ItemClickListener
import app.bookstore.feature.home.store.adapter.loadmore.LoadMoreWrapper
import app.bookstore.feature.home.store.viewmodel.BoyViewModel
import app.bookstore.feature.home.store.viewmodel.HomeData
import com.evbetor.app.resource.Resource
import com.evbetor.app.resource.ResourceStatus
import app.core.base.router.LinkRouter
import app.core.base.ui.header.StoreHeaderItem
import app.core.base.util.AppUtils
import app.domain.config.language.LanguageConfig
import app.domain.model.store.Book
import app.domain.tracking.event.Analytics
import b2.b.c0.a
import b2.b.f0.e.d.m
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.evbetor.app.databinding.FragHomeGirlBinding
import com.evbetor.app.event.HomeEvent3
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.ui.bookdetail.BookDetailActivity
import com.evbetor.app.ui.bookstore.adapter.loadmore.LoadMoreAdapter
import com.evbetor.app.ui.common.ActWebActivity
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.mirotro.academy.R
import com.torletor.app.ui.bookstore.adapter.RecommendDelegateAdapter
import com.torletor.app.ui.bookstore.adapter.StoreHeaderAdapter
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
import io.reactivex.internal.functions.Functions
import java.util.Locale

/**
 * The section adapters get this fragment as their ItemClickListener, so their taps come back
 * through onItemClick with a type code and an adapter position.
 */
class GirlFragment2 : Fragment(), ItemClickListener {

    /**
     * Created in onViewCreated and read by onItemClick and the HomeEvent3 observer, so neither may
     * run before the first view exists.
     */
    lateinit var recommendAdapter: RecommendDelegateAdapter
    lateinit var loadMoreWrapper: LoadMoreWrapper

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! operator.
     */
    private var _binding: FragHomeGirlBinding? = null
    private val binding get() = _binding!!

    /**
     * The lazy view model is first touched in onAttach and lives as long as the fragment, so it
     * outlives each recreated view.
     */
    private val viewModel by lazy { BoyViewModel(AppUtils.repository()) }

    /**
     * Recreated in every onViewCreated and cleared in onDestroyView.
     */
    private var localeHelper: a2.a.b.b? = a2.a.b.b()
    /**
     * Makes sure the HomeEvent3 observer is registered once per fragment instance, even though
     * onResume runs many times.
     */
    private var homeEventObserved = false
    var locale: Locale = Locale.TAIWAN

    /**
     * Given to the view model and appended as the "section" query parameter by onItemClick and
     * openUrl.
     */
    private val sectionId = 1

    /**
     * Receives both stream subscriptions made in onViewCreated; onDestroyView calls e() on it.
     */
    val disposables = a()

    /**
     * Handles type 0 (a section's title or more action), 1 (a book) and 3 (a navigation item); any
     * other type does nothing, and data is never read.
     */
    override fun onItemClick(type: Int, position: Int, data: Int?) {
        when (type) {
            0 -> {
                val typeAdapter = recommendAdapter.getTypeAdapter(position)
                // A section with more content opens the web page for this section; otherwise its
                // title is passed to openUrl as the link.
                if (typeAdapter.hasMore()) {
                    ActWebActivity.newInstance(requireContext(), "https://mobile.example/v1/wish/index/$sectionId")
                } else {
                    openUrl(typeAdapter.getTitle())
                }
            }
            1 -> {
                val typeAdapter = recommendAdapter.getTypeAdapter(position)
                // recommendAdapter.f(position) gives both the index for the book lookup and the
                // "position" value that is tracked.
                val bookId = typeAdapter.getBookItem(recommendAdapter.f(position)).id
                val map = HashMap<String, String>().apply {
                    put("position", recommendAdapter.f(position).toString())
                    put("book_id", bookId.toString())
                }
                // The event is tracked before the detail screen starts.
                Analytics.track("home_recommend_book", AppUtils.channel(), map)
                BookDetailActivity.start(requireContext(), bookId)
            }
            3 -> {
                val typeAdapter = recommendAdapter.getTypeAdapter(position)
                val item = typeAdapter.getNavigationItem(recommendAdapter.f(position))
                // A non-blank path wins over the link; if both are blank the tap is ignored.
                if (!item.path.isBlank()) {
                    // The scheme and host come from string resources, so a path of /rank becomes
                    // <scheme>://<host>/rank?section=1. Because that URL contains "section",
                    // openUrl sends it through openSection.
                    val url = Uri.Builder()
                        .scheme(requireContext().getString(R.string.navigation_uri_scheme))
                        .authority(requireContext().getString(R.string.navigation_uri_host))
                        .path(item.path)
                        .appendQueryParameter("section", sectionId.toString())
                        .build()
                        .toString()
                    openUrl(url)
                } else if (!item.link.isBlank()) {
                    openUrl(item.link)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The section must be set before load() so that the load uses it.
        viewModel.sectionId = sectionId
        viewModel.load()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is built by hand: each required view is looked up in turn (content, refresh,
        // status), and missingId records the one being looked up so the error can name it.
        val view = inflater.inflate(R.layout.frag_home_girl, container, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.frag_home_girl_content
        val content = view.findViewById<RecyclerView>(R.id.frag_home_girl_content)
        if (content != null) {
            missingId = R.id.frag_home_girl_refresh
            val refresh = view.findViewById<ScrollChildSwipeRefreshLayout>(R.id.frag_home_girl_refresh)
            if (refresh != null) {
                missingId = R.id.frag_home_girl_status
                val status = view.findViewById<StatusLayout>(R.id.frag_home_girl_status)
                if (status != null) {
                    // The root must be a LinearLayoutCompat, or this cast throws
                    // ClassCastException.
                    _binding = FragHomeGirlBinding(view as LinearLayoutCompat, content, refresh, status)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached as soon as any of the three lookups returns null.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.e()
        localeHelper = null
        // Turning off load more and removing the listener keeps viewModel.loadMore() from being
        // called after the view is gone.
        loadMoreWrapper.setLoadMoreEnabled(false)
        loadMoreWrapper.loadMoreAdapter.listener = null
        _binding?.root?.removeView(binding.root)
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Runs once the fragment leaves its host, so the view model's subscriptions are handled
        // once per attach and not once per view.
        viewModel.subscriptions.e()
    }

    override fun onResume() {
        super.onResume()
        if (homeEventObserved) return
        homeEventObserved = true
        // The observer only acts while the fragment is visible. It picks CHINA when
        // LanguageConfig.language is exactly "zh-cn" and TAIWAN otherwise, then redraws every
        // section.
        AppHelpers.Z(HomeEvent3::class.java.name, HomeEvent3::class.java)
            .a(this, Observer {
                if (isVisible) {
                    locale = if (LanguageConfig.language == "zh-cn") {
                        Locale.CHINA
                    } else {
                        Locale.TAIWAN
                    }
                    // localeHelper is set to null in onDestroyView, so these calls are skipped
                    // until the next view is created.
                    localeHelper?.d(locale, requireContext())?.let {
                        localeHelper?.c(it)
                    }
                    recommendAdapter.notifyDataSetChanged()
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        localeHelper = a2.a.b.b()

        // The status layout is given code 3 at first; showHomeData uses 0 while loading, 3 on
        // success and 2 on error.
        binding.fragHomeGirlStatus.setStatus(3)
        binding.fragHomeGirlRefresh.setScollUpChild(binding.fragHomeGirlContent)
        binding.fragHomeGirlContent.setHasFixedSize(true)

        storeHeaderAdapter = StoreHeaderAdapter()
        val layoutManager = VirtualLayoutManager(requireContext())
        // Created with an empty list and added back to the end of recommendAdapter on every home
        // success. Its books are never cleared by a refresh, so they are kept until the view is
        // recreated.
        moreAdapter = TypeThreeNAdapter(mutableListOf(), this)
        recommendAdapter = RecommendDelegateAdapter(layoutManager)
        // recommendAdapter is wrapped in a LoadMoreAdapter, which becomes the list's real adapter
        // below and replaces the one set just after.
        loadMoreWrapper = LoadMoreWrapper(LoadMoreAdapter(recommendAdapter))
        loadMoreWrapper.setLoadMoreEnabled(true)
        loadMoreWrapper.loadMoreAdapter.showNoMoreEnabled = true

        binding.fragHomeGirlContent.layoutManager = layoutManager
        binding.fragHomeGirlContent.adapter = recommendAdapter
        // Pull-to-refresh reloads the whole home page, not just the next page.
        binding.fragHomeGirlRefresh?.setOnRefreshListener { viewModel.load() }

        // attach the load-more adapter to the list
        loadMoreWrapper.loadMoreAdapter.listener = LoadMoreAdapter.OnLoadMoreListener { viewModel.loadMore() }
        val loadMoreAdapter = loadMoreWrapper.loadMoreAdapter
        // RecyclerView.Adapter.setHasStableIds throws once the adapter has observers, so the
        // wrapped adapter's setting is copied here before the adapter is attached on the next
        // line.
        loadMoreAdapter.setHasStableIds(loadMoreAdapter.adapter.hasStableIds())
        binding.fragHomeGirlContent.adapter = loadMoreWrapper.loadMoreAdapter

        // Retrying from the error view repeats the full first load.
        binding.fragHomeGirlStatus.setErrorListener { viewModel.load() }

        // ===== subscribe =====
        val homeDisposable = m(viewModel.dataSubject)
            .m(b2.b.b0.b.a.b())
            .c({ showHomeData(it) }, Functions.d, Functions.c, Functions.c)
            .p()

        // Built the same way as the home stream, but for the extra books shown at the bottom of
        // the list.
        val moreDisposable = m(viewModel.moreSubject)
            .m(b2.b.b0.b.a.b())
            .c({ showMoreData(it) }, Functions.d, Functions.c, Functions.c)
            .p()

        // Both subscriptions go to disposables so that onDestroyView can act on them through e().
        disposables.d(homeDisposable, moreDisposable)
    }

    private lateinit var storeHeaderAdapter: StoreHeaderAdapter
    private lateinit var moreAdapter: TypeThreeNAdapter

    /**
     * Success with null data only stops the refresh spinner and sets status 3. With data,
     * recommendAdapter is cleared by d() and refilled with the header, the navigation row, one or
     * two adapters per recommend, the bottom title and moreAdapter. The order of the b(...) calls
     * is the order of the rows on screen.
     */
    private fun showHomeData(res: Resource<HomeData>) {
        when (res.status) {
            ResourceStatus.Loading -> binding.fragHomeGirlStatus.setStatus(0)
            ResourceStatus.Success -> {
                binding.fragHomeGirlRefresh.isRefreshing = false
                binding.fragHomeGirlStatus.setStatus(3)
                loadMoreWrapper.setLoadMoreEnabled(true)
                res.data?.let { data ->
                    recommendAdapter.d()
                    val headers = data.headers.map { StoreHeaderItem(it) }
                    // The same header adapter is reused on every reload, so its items are replaced
                    // in place and its first row is refreshed.
                    storeHeaderAdapter.listener = { openUrl(it) }
                    storeHeaderAdapter.items.clear()
                    storeHeaderAdapter.items.addAll(headers)
                    storeHeaderAdapter.notifyItemChanged(0)
                    recommendAdapter.b(storeHeaderAdapter)
                    recommendAdapter.b(TypeNavigationAdapter(data.navigations, this))
                    // Types 4 and 103 add a top title and a TypeOneNAdapter. Every other type
                    // first calls i.d.c.a.a.a0 and then adds its own adapter, so an unlisted type
                    // such as 7 ends up with TypeGridAdapter.
                    data.recommends.forEach { recommend ->
                        when (recommend.type) {
                            2 -> {
                                i.d.c.a.a.a0(recommend, this, recommendAdapter)
                                recommendAdapter.b(TypeListAdapter(recommend, this))
                            }

                            // TypeCommonTitleTopAdapter, TypeOneNAdapter
                            4 -> {
                                recommendAdapter.b(TypeCommonTitleTopAdapter(recommend, this))
                                recommendAdapter.b(TypeOneNAdapter(recommend, this))
                            }

                            // TypeCommonTitleTopAdapter, TypeOneNAdapter
                            103 -> {
                                recommendAdapter.b(TypeCommonTitleTopAdapter(recommend, this))
                                recommendAdapter.b(TypeOneNAdapter(recommend, this))
                            }

                            105 -> {
                                i.d.c.a.a.a0(recommend, this, recommendAdapter)
                                recommendAdapter.b(TypeTwoGridAdapter(recommend, this))
                            }

                            5 -> {
                                i.d.c.a.a.a0(recommend, this, recommendAdapter)
                                recommendAdapter.b(TypeOneN2Adapter(recommend, this))
                            }

                            10 -> {
                                i.d.c.a.a.a0(recommend, this, recommendAdapter)
                                recommendAdapter.b(TypeGrid2Adapter(recommend, this))
                            }

                            108 -> {
                                i.d.c.a.a.a0(recommend, this, recommendAdapter)
                                recommendAdapter.b(TypeOneNAdapter2(recommend, this))
                            }

                            else -> {
                                i.d.c.a.a.a0(recommend, this, recommendAdapter)
                                recommendAdapter.b(TypeGridAdapter(recommend, this))
                            }
                        }
                    }

                    recommendAdapter.notifyDataSetChanged()

                    // These two tail adapters are added after the first notifyDataSetChanged, so
                    // the second call is what makes them show.
                    recommendAdapter.b(TypeCommonTitleBottomAdapter())
                    recommendAdapter.b(moreAdapter)
                    recommendAdapter.notifyDataSetChanged()
                }
            }
            // Complete is ignored for the home stream.
            ResourceStatus.Complete -> {
            }
            is ResourceStatus.Error -> {
                // An error keeps the rows already shown, stops the spinner and sets status 2.
                binding.fragHomeGirlRefresh.isRefreshing = false
                binding.fragHomeGirlStatus.setStatus(2)
            }
        }
    }

    /**
     * On success the page is added unless moreAdapter already holds every book in it. For example,
     * with items [A, B], books [A, B] add nothing, but books [B, C] give [A, B, B, C]. An empty
     * list counts as already contained. Null data on success, or Complete, turns load more off; an
     * error marks the footer as failed.
     */
    private fun showMoreData(res: Resource<List<Book>>) {
        when (res.status) {
            ResourceStatus.Loading -> {

            }
            ResourceStatus.Success -> {
                res.data?.let { books ->
                    if (!moreAdapter.items.containsAll(books)) {
                        moreAdapter.items.addAll(books)
                    }
                    moreAdapter.notifyDataSetChanged()
                } ?: run {
                    loadMoreWrapper.setLoadMoreEnabled(false)
                }
            }
            ResourceStatus.Complete -> {
                loadMoreWrapper.setLoadMoreEnabled(false)
            }
            is ResourceStatus.Error -> {
                loadMoreWrapper.loadMoreAdapter.footer.setLoadFailed(true)
            }
        }
    }

    /**
     * Any URL containing the text "section" anywhere is passed unchanged to openSection. Any other
     * URL gets section=1 appended to its query, so "…/list" becomes "…/list?section=1" and
     * "…/list?a=2" becomes "…/list?a=2&section=1", and is passed to openUri. If either router call
     * returns false, the login screen is started.
     */
    private fun openUrl(url: String) {
        if (url.contains("section")) {
            val res = LinkRouter().openSection(requireContext(), url)
            if (!res) {
                LoginActivity.start(requireContext())
            }
        } else Uri.parse(url).buildUpon()
            .appendQueryParameter("section", sectionId.toString())
            .build()
            ?.let {
                val res = LinkRouter().openUri(requireContext(), it)
                if (!res) {
                    LoginActivity.start(requireContext())
                }
            }
    }
}
