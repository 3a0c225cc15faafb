/*
 * Shows a paginated list of books for one genre. It reads the genre id, title and class id from
 * its arguments in onAttach, which has to run before the lazily built view model is first used.
 * onViewCreated starts the first load at offset 0, subscribes to the view model's subject on the
 * main thread, and wires up pull-to-refresh, load-more and item clicks. Every load result comes
 * back through setupGenreList, which sets the status layout and the adapter's load-more state.
 * Both disposable sets are cleared in onDestroyView.
 */
package com.evbetor.app.ui.genre.list

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.elritix.analytics.event.Analytics
import com.core.data.model.Pagination
import com.core.data.model.SearchBook
import com.evbetor.app.BaseFragment
import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.ResourceState
import com.evbetor.app.ui.bookdetail.BookDetailActivity
import com.evbetor.app.util.AppUtils
import com.evbetor.app.util.dpToPx
import com.evbetor.app.util.showToast
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.mirotro.academy.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView
import java.util.ArrayList

class GenreListFragment : BaseFragment() {
    private val adapter = GenreListAdapter()
    /**
     * This is lazy so that it is built on first use, after onAttach has set mClassId and genreId;
     * reading the lateinit mClassId before then throws.
     */
    private val mViewModel by lazy { GenreListViewModel(AppUtils.provideBookRepository(), mClassId, genreId) }

    private val disposables = CompositeDisposable()

    var genreId = 0
    /**
     * Set from the arguments in onAttach, where missing keys give 0 or an empty string; if there
     * are no arguments, these stay uninitialized.
     */
    lateinit var mClassId: String
    lateinit var mTitle: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            genreId = it.getInt("id", 0)
            mTitle = it.getString("title", "")
            mClassId = it.getString("class_id", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.genre_list_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.disposables.clear()
        disposables.clear()
    }

    override fun onViewDestroyed() {
        //no ops
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requesting before subscribing still works, because the BehaviorSubject replays its
        // latest value to the subscriber added next.
        mViewModel.requestGenreList(0)

        // hide() exposes the subject only as an Observable, so this side can read results but
        // cannot push values into it.
        mViewModel.mGenreList.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::setupGenreList)
            .also { disposables.add(it) }

        if (mTitle.isNotEmpty()) {
            mViewToolbar.title = mTitle
        }
        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mViewToolbar.setNavigationOnClickListener {
            activity!!.onBackPressed()
        }

        adapter.setNewData(ArrayList())

        mViewRefresh.apply {
            scollUpChild = mViewList
            setOnRefreshListener {
                // A refresh reloads from offset 0; the adapter is not in a load-more state then,
                // so setupGenreList replaces the list instead of appending.
                mViewModel.requestGenreList(0)
            }
        }
        mViewList.apply {
            adapter = this@GenreListFragment.adapter
            layoutManager = LinearLayoutManager(this@GenreListFragment.context)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(rect, view, parent, state)
                    // Only the first row gets the 15dp top inset, while every row gets 15dp on the
                    // left and 26dp on the right.
                    if (parent.getChildLayoutPosition(view) == 0) {
                        rect.top = dpToPx(15)
                    }
                    rect.left = dpToPx(15)
                    rect.right = dpToPx(26)
                }
            })
            addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int
                ) {
                    val bookId = this@GenreListFragment.adapter.getItemId(position).toInt()
                    hashMapOf("book_id" to id.toString())
                    Analytics.logEvent(
                        "genre_book",
                        AppUtils.getUserId(),
                        mapOf(
                            "book_id" to bookId.toString(),
                            "class_id" to mClassId
                        )
                    )
                    BookDetailActivity.start(requireContext(), bookId)
                }

            })
        }

        // Passes the number of items already shown as the request argument, so after a first batch
        // of 20 items the next call asks for 20.
        adapter.setOnLoadMoreListener({ mViewModel.requestGenreList(adapter.data.size) }, mViewList)
    }

    private fun setupGenreList(result: Resource<Pagination<SearchBook>>) {
        when (result.state) {
            ResourceState.LOADING -> {
                mViewStatus.status = 0
            }
            ResourceState.ERROR -> {
                context.showToast(result.message)
                // With nothing shown, the error goes to the status layout; otherwise it was a
                // load-more failure, so the existing items stay and the adapter marks the load as
                // failed.
                if (adapter.data.isEmpty()) {
                    mViewStatus.status = 2
                } else {
                    adapter.loadMoreFail()
                }
                mViewRefresh.isRefreshing = false
            }
            ResourceState.SUCCESS -> {
                // A SUCCESS with null data changes nothing here.
                result.data?.let { data ->
                    mViewRefresh.isRefreshing = false
                    if (data.total == 0) {
                        mViewStatus.status = 1
                    } else {
                        mViewStatus.status = 3
                        // isLoading is true while a load-more is in flight, so new items are
                        // appended; the first load and refreshes replace the data instead.
                        if (adapter.isLoading) {
                            adapter.addData(data.items)
                        } else {
                            adapter.setNewData(data.items)
                        }

                        // Compares the shown count with the server total: with a total of 45, a
                        // count of 40 allows another load, and a count of 45 ends loading.
                        if (adapter.data.size >= data.total) {
                            adapter.loadMoreEnd()
                        } else {
                            adapter.loadMoreComplete()
                        }
                    }
                }
            }
        }
    }

    private val mViewRefresh: ScrollChildSwipeRefreshLayout by bindView(R.id.genre_list_refresh)

    private val mViewToolbar: Toolbar by bindView(R.id.toolbar)

    private val mViewList: RecyclerView by bindView(R.id.genre_list_view)

    private val mViewStatus: StatusLayout by bindView(R.id.genre_list_status)

    /**
     * Builds the tag from the class id, for example "genre-" followed by mClassId.
     */
    override fun getCommentTag(): String = String.format("genre-%s", mClassId)
}
