/*
 * Shows search results for one keyword as a paged list with a header row. The keyword comes from
 * the fragment arguments at first, and later from an event-bus observer that is registered in
 * onResume and removed in onPause. Each keyword goes through search(), which asks SearchViewModel
 * for results. The view model's two subjects are merged onto the main thread and passed through
 * ResultConsumer, which sets the StatusLayout state and adds unseen books to the adapter.
 * Scrolling to the end asks for more with the current keyword, and tapping a row logs an event and
 * opens the book detail screen.
 */
package com.evbetor.app.ui.search

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.room.LanguageHelper
import app.model.Pagination
import app.model.SearchBook
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.evbetor.app.EvbetorApp
import com.evbetor.app.data.PreferenceManager
import com.evbetor.app.ui.bookdetail.BookDetailActivity
import com.evbetor.app.widget.StatusLayout
import com.facebook.appevents.l_2
import com.mirotro.academy.R
import i.m.a.c.e.m.v.AppHelpers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import com.elritix.analytics.event.Analytics
import com.elritix.common.config.LanguageConfig
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType
import sc.GenreLoadingState
import state.LoadState
import state.NoMoreState
import java.util.HashMap
import java.util.Locale

class SearchFragment2 : Fragment() {
    /**
     * Replaced in onResume from LanguageConfig.language, so TAIWAN only holds until the first
     * resume.
     */
    private var locale: Locale = Locale.TAIWAN
    private var localeHelper: LanguageHelper? = LanguageHelper(1)
    private val disposables = CompositeDisposable()
    /**
     * Written by ResultConsumer mode 1 from each emission's page total, or 0 when the data is not
     * a Pagination; reset to 0 before the first search.
     */
    private var totalCount: Int = 0
    /**
     * Holds the last keyword given to search(). Load-more requests reuse it, and onPause saves it
     * to search history.
     */
    private var keyword: String = ""
    private lateinit var details: SearchViewModel

    /**
     * Mode 0 updates the list and status, mode 1 records the total, and any other mode does
     * nothing. Both are chained on one stream, so each emission reaches mode 0 before mode 1.
     */
    private class ResultConsumer constructor(
        private val mode: Int,
        private val fragment: SearchFragment2
    ) : Consumer<BookExtensionPair<Any?>> {
        override fun accept(it: BookExtensionPair<Any?>) {
            when (mode) {
                0 -> {
                    val resource = it
                    val status = resource.status
                    when (status) {
                        ExtensionType -> {
                            // Status 3 is set before rows are added, so it also holds for a page
                            // that adds nothing new.
                            fragment.statusLayout.setStatus(3)
                            (resource.data as Pagination?)?.run {
                                for (book in items) {
                                    // The contains check skips books already listed, so pages that
                                    // overlap earlier ones add no duplicate rows; this depends on
                                    // how SearchBook compares for equality.
                                    if (!fragment.adapter.data.contains(book)) fragment.adapter.addData(
                                        book
                                    )
                                }
                                // With a total of 25 and 25 rows now listed, loadMoreEnd stops
                                // further requests. With 20 rows listed, loadMoreComplete lets the
                                // next scroll to the end request again.
                                if (total <= fragment.adapter.data.size) fragment.adapter.loadMoreEnd() else fragment.adapter.loadMoreComplete()
                            }
                        }
                        is ErrorInfo -> {
                            // Status 2 is set only when nothing is shown, so earlier results stay
                            // visible after a failed load-more.
                            if (fragment.adapter.data.isEmpty()) fragment.statusLayout.setStatus(
                                2
                            )
                            fragment.adapter.loadMoreFail()
                            // The message shown is built from the error's desc and code.
                            AppHelpers.P1(
                                fragment.context, l_2.m(
                                    fragment.requireContext(),
                                    status.desc,
                                    status.code
                                )
                            )
                        }
                        NoMoreState -> {
                            // This branch and the next both empty the list and redraw it, and
                            // differ only in the status they set (0 here, 1 next).
                            fragment.adapter.data.clear()
                            fragment.adapter.notifyDataSetChanged()
                            fragment.statusLayout.setStatus(0)
                        }
                        GenreLoadingState -> {
                            fragment.adapter.data.clear()
                            fragment.adapter.notifyDataSetChanged()
                            fragment.statusLayout.setStatus(1)
                        }
                        is LoadState -> {
                            // The list is left as it is; only the status changes, and load-more is
                            // ended either way.
                            if (fragment.adapter.data.isEmpty()) fragment.statusLayout.setStatus(
                                1
                            ) else fragment.statusLayout.setStatus(3)
                            fragment.adapter.loadMoreEnd()
                        }
                        else -> {}
                    }
                }
                1 -> {
                    val resource = it
                    fragment.totalCount = (resource.data as? Pagination)?.total ?: 0
                }
                else -> {}
            }
        }

    }

    private lateinit var searchList: RecyclerView

    private lateinit var adapter: SearchResultAdapter

    private lateinit var statusLayout: StatusLayout

    private lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            keyword = it.getString("args_keyword", "")
        }
        // The section id defaults to 1 when none is stored and is passed to the view model.
        val value = PreferenceManager.mPreferences.getInt("section_id", 1)
        details = SearchViewModel(v_2.g0(), value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.sx_search_result_frag, container, false)
        rootView = view
        searchList = view.findViewById(R.id.search_result_list)
        statusLayout = view.findViewById(R.id.search_result_status)
        // Subscribes as soon as the view exists. onDestroyView clears this subscription, so
        // results are received only while a view is alive.
        observeSearchResults()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view model's subscriptions and this fragment's own, so no consumer touches
        // the destroyed views.
        details.disposables.clear()
        disposables.clear()
        // When rootView is still attached, every child of its parent is removed, not only
        // rootView.
        val parent = rootView.parent
        if (parent != null) {
            (parent as ViewGroup).removeAllViews()
        }
    }

    override fun onPause() {
        super.onPause()
        // observeForever is not tied to a lifecycle owner, so this removal is what stops keyword
        // events after onPause.
        AppHelpers.Z(SEARCH_EVENT, SearchActivity.SearchEvent::class.java).removeObserver(keywordObserver)
        // The current keyword is saved to history on every pause, whether or not its search ran.
        details.saveSearchHistory(keyword)
    }

    /** Keyword events are heard only while the fragment is resumed. */
    private val keywordObserver = Observer<SearchActivity.SearchEvent> { onReceiveKeyword(it) }

    fun onReceiveKeyword(searchEvent: SearchActivity.SearchEvent) {
        // Empty keywords are ignored. A keyword equal to the current one still starts a new
        // search.
        if (searchEvent.keyword.isEmpty()) return
        val searchES = searchEvent.keyword
        search(searchES)
    }

    override fun onResume() {
        super.onResume()
        AppHelpers.Z(SEARCH_EVENT, SearchActivity.SearchEvent::class.java).observeForever(keywordObserver)
        // Only "zh-cn" selects Locale.CHINA; every other language value gives Locale.TAIWAN.
        if (LanguageConfig.language == "zh-cn") {
            this.locale = Locale.CHINA
        } else {
            this.locale = Locale.TAIWAN
        }
        localeHelper?.e(locale, requireContext())
        localeHelper?.d(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(context)
        searchList.layoutManager = linearLayoutManager

        adapter = SearchResultAdapter()
        searchList.adapter = adapter

        val searchAdapter = adapter
        searchAdapter.bindToRecyclerView(searchList)
        searchAdapter.setEnableLoadMore(true)
        searchAdapter.setEmptyView(R.layout.layout_empty_common)

        searchList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Position 0 is the header added below, so it gets no offsets. Every other row
                // gets 16 below, 16 left and 20 right, each passed through AppHelpers.i.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.bottom = AppHelpers.i(16)
                    outRect.left = AppHelpers.i(16)
                    outRect.right = AppHelpers.i(20)
                }
            }
        })
        // Adds the header only when the adapter has none yet.
        if (searchAdapter.headerLayoutCount <= 0) {
            searchAdapter.addHeaderView(
                LayoutInflater.from(requireContext()).inflate(
                    R.layout.cqsc_item_header_search,
                    searchList.parent as ViewGroup,
                    false
                )
            )
        }
        // Reads the keyword field when load-more fires, so it follows the most recent search().
        searchAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { details.requestMoreSearchResult(keyword) }, searchList)
        searchList.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(
                baseQuickAdapter: BaseQuickAdapter<*, *>,
                view: View,
                i: Int
            ) {
                // The clicked book's id is logged as a string under "book_id" before its detail
                // screen opens.
                val bookId = (adapter.data[i] as SearchBook).id
                val hashMap = HashMap<String, String>()
                hashMap["book_id"] = bookId.toString() + ""
                Analytics.logEvent("search_book", v_2.H(), hashMap)
                BookDetailActivity.start(requireContext(), bookId)
            }

        })
        // The first search uses the keyword from the arguments and may be an empty string.
        totalCount = 0
        search(keyword)
    }

    private fun observeSearchResults() {
        // First pages and further pages come on their own subjects; both go to the list.
        val disposable = Observable.merge(details.resultSubject.hide(), details.loadingSubject.hide())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(ResultConsumer(0, this))
            .doOnNext(ResultConsumer(1, this)).subscribe()

        this.disposables.add(disposable)
    }

    /**
     * Returns true only when the search limit blocks the request, and false otherwise.
     */
    private fun search(str: String): Boolean {
        keyword = str
        // Keywords containing "00" count against the app's search limit.
        if (str.contains("00")) {
            val context = requireContext().applicationContext
            // The cast requires the application object to be an EvbetorApp.
            val application = context as EvbetorApp
            if (application.canSearch()) {
                details.requestSearchResult(str)
                statusLayout.setStatus(0)
                // The count and time are updated only when the search is allowed, so a blocked
                // attempt is not counted.
                application.searchCount++
                application.lastSearchTime = System.currentTimeMillis()
            } else {
                AppHelpers.P1(
                    requireContext(),
                    getString(R.string.error_search_out_limit)
                )
                // A blocked search keeps existing results on screen; status 2 is set only when the
                // list is empty.
                if (adapter.data.isEmpty()) statusLayout.setStatus(2)
                return true
            }
        } else {
            details.requestSearchResult(str)
            statusLayout.setStatus(0)
        }
        return false
    }

    companion object {
        /**
         * Holds the fully qualified class name.
         */
        val TAG: String = SearchFragment2::class.java.name
        /** The event-bus key of SearchActivity.SearchEvent. */
        const val SEARCH_EVENT = "search_event"
    }
}
