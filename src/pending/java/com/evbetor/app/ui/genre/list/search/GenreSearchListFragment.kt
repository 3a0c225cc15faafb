/*
 * Shows a paged, pull-to-refresh list of books for one list type, passed in the fragment
 * arguments. The type, read in onAttach, drives the toolbar title, the comment tag, click
 * analytics and the view model that fetches pages. Each new view requests page 0 and subscribes to
 * the view model's resource stream on the main thread, and setupGenreList turns each emission into
 * status, spinner and adapter updates. Refresh, load-more and error retry all call back into the
 * view model, and both disposable sets are cleared when the view goes away.
 */
package com.evbetor.app.ui.genre.list.search

import com.torletor.app.ui.genre.list.search.GenreSearchListViewModel

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elritix.analytics.event.Analytics
import com.book.data.model.Book
import com.book.data.model.BookPage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.facebook.appevents.i_2
import com.evbetor.app.BaseFragment
import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.Status
import com.evbetor.app.ui.bookdetail.BookDetailActivity
import com.evbetor.app.ui.genre.list.GenreListAdapter
import com.evbetor.app.util.AppUtils
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.ui.util.DimensionUtils
import com.mirotro.academy.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class GenreSearchListFragment : BaseFragment() {

    /**
     * Views are looked up on each access through requireView, so these getters only work between
     * onCreateView and onDestroyView.
     */
    private val viewRefresh: ScrollChildSwipeRefreshLayout
        get() = requireView().findViewById(R.id.genre_list_refresh)

    private val viewList: RecyclerView
        get() = requireView().findViewById(R.id.genre_list_view)

    private val viewStatus: StatusLayout
        get() = requireView().findViewById(R.id.genre_list_status)

    private val viewToolbar: Toolbar
        get() = requireView().findViewById(R.id.toolbar)

    private val adapter = GenreListAdapter()

    /**
     * Only "free" and "done" map to a tag; "hot", an empty type and any other value give an empty
     * string.
     */
    override fun getCommentTag(): String {
        return when (type) {
            "free" -> "free"
            "done" -> "done"
            else -> ""
        }
    }
    /**
     * Built on first access with the current type, so it must not be touched before onAttach sets
     * type; the same instance outlives view recreation.
     */
    private val viewModel: GenreSearchListViewModel by lazy {
        GenreSearchListViewModel(AppUtils.provideRepository(), type)
    }
    private val disposables = CompositeDisposable()

    /**
     * Set only when arguments exist; newInstance always supplies them, and reading type before it
     * is set throws.
     */
    private lateinit var type: String
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            type = getString("type", "")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.genre_list_frag, container, false)
    }

    /**
     * Clearing both sets drops the page subscription, so a recreated view subscribes afresh in
     * onViewCreated instead of updating stale views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.disposables.clear()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadPage(0)
        disposables.add(viewModel.getGenreList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setupGenreList(it) })

        // An empty type shows the app name; "hot", "done" and "free" get their own titles, and any
        // other value keeps the layout's title.
        if (type.isEmpty()) {
            viewToolbar.title = getString(R.string.app_name)
        } else {
            when (type) {
                "hot" -> {
                    viewToolbar.title = getString(R.string.genre_hot_toolbar_title)
                }
                "done" -> {
                    viewToolbar.title = getString(R.string.genre_complete_toolbar_title)
                }
                "free" -> {
                    viewToolbar.title = getString(R.string.genre_free_toolbar_title)
                }
            }
        }
        viewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)

        viewToolbar.setNavigationOnClickListener { activity?.finish() }

        adapter.setNewData(ArrayList())
        with(viewRefresh) {
            setScollUpChild(viewList)
            setOnRefreshListener { refresh() }
        }
        with(viewList) {
            adapter = this@GenreSearchListFragment.adapter
            layoutManager = LinearLayoutManager(this@GenreSearchListFragment.context)
            // The first item gets 15dp above it; every item gets 15dp on the left and 26dp on the
            // right.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.top = DimensionUtils.dpToPx(15)
                    }
                    outRect.left = DimensionUtils.dpToPx(15)
                    outRect.right = DimensionUtils.dpToPx(26)
                }
            })
            addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The adapter's item id is narrowed to Int for BookDetailActivity; only the
                    // "done" list first logs a completed-search event with the user and book id.
                    val id = this@GenreSearchListFragment.adapter.getItemId(position).toInt()
                    if (type == "done") {
                        val userId = AppUtils.userId()
                        Analytics.logEvent("search_book_completed", userId, mapOf("book_id" to "$id"))
                    }
                    BookDetailActivity.start(requireContext(), id)
                }
            })
        }
        adapter.setOnLoadMoreListener({ loadMore() }, viewList)

        // Retry from the error state asks for the next page rather than refreshing.
        viewStatus.setErrorListener { loadMore() }

    }

    override fun onViewDestroyed() {
    }

    /**
     * On success the page is appended if the adapter is mid load-more, otherwise it replaces the
     * list. A total of 0 shows the empty state; otherwise load-more ends once the adapter holds
     * exactly total items, e.g. total 45 with pages of 20 stops after the third page.
     */
    private fun setupGenreList(resource: Resource<BookPage<Book>>) {
        when (resource.status) {
            Status.LOADING -> {
                viewStatus.setStatus(0)
            }
            Status.ERROR -> {
                context?.let { i_2.u(it, resource.message) }
                viewStatus.setStatus(2)
                adapter.loadMoreFail()
                viewRefresh.isRefreshing = false
            }
            Status.SUCCESS -> {
                // A success without data returns here, leaving the spinner and adapter unchanged.
                val data = resource.data ?: return
                viewRefresh.isRefreshing = false
                if (adapter.isLoading) {
                    adapter.addData(data.list)
                } else {
                    adapter.setNewData(data.list)
                }
                if (data.total == 0) {
                    viewStatus.setStatus(1)
                } else {
                    viewStatus.setStatus(3)
                    if (adapter.getData().size == data.total) {
                        adapter.loadMoreEnd()
                    } else {
                        adapter.loadMoreComplete()
                    }
                }
            }
        }
    }


    private fun loadMore() {
        viewModel.loadMore()
    }

    private fun refresh() {
        viewModel.refresh()
    }

    companion object {
        /**
         * Stores type under the "type" key that onAttach reads back.
         */
        fun newInstance(type: String): GenreSearchListFragment {
            return GenreSearchListFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                }
            }
        }
    }
}
