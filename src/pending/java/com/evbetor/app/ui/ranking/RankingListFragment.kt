/*
 * Lists the books of one ranking type, named by the "type" argument. Tapping a book logs an
 * analytics event and then opens its detail screen. Page 0 is requested when the fragment attaches
 * and again on pull-to-refresh. The view model's results arrive as Resource values, which
 * setupRankingList turns into a status-view state and adapter updates. Subscriptions made in
 * onViewCreated are cleared in onDestroyView.
 */
package com.evbetor.app.ui.ranking

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.elritix.analytics.event.Analytics
import app.model.RankBook as RankingBook
import com.evbetor.app.domain.Resource
import com.evbetor.app.domain.Status
import com.evbetor.app.injection.AppUtils
import com.evbetor.app.ui.bookdetail.BookDetailActivity
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.mirotro.academy.R
import i.m.a.c.e.m.v.AppHelpers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import j2.b.f.a.r.c.x1_2

class RankingListFragment : Fragment() {

  /**
   * Must be assigned before mViewModel is first read, because the lazy initializer passes it to
   * RankingListViewModel.
   */
  lateinit var mType: String

  private val mViewModel: RankingListViewModel by lazy {
    RankingListViewModel(AppUtils.provideRepository(),
      mType
    )
  }

  private val mViewRefresh: ScrollChildSwipeRefreshLayout
    get() = requireView().findViewById(R.id.ranking_list_refresh)

  private val mViewList: RecyclerView
    get() = requireView().findViewById(R.id.ranking_list_view)

  private val mViewStatus: StatusLayout
    get() = requireView().findViewById(R.id.ranking_list_status)

  private val mAdapter = RankingListAdapter()

  private val mDisposables = CompositeDisposable()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    arguments?.let {
      // A missing "type" key yields the empty string.
      mType = it.getString("type", "")
    }
    // This request is issued before any view exists, and its result is only rendered once
    // onViewCreated subscribes to rankingListSubject.
    mViewModel.requestRankingList(0)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.ranking_list_frag, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    mViewModel.disposables.clear()
    mDisposables.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mDisposables.add(mViewModel.rankingListSubject.hide().observeOn(AndroidSchedulers
      .mainThread()).subscribe {
      setupRankingList(it)
    })
    // Each new view starts with an empty list. The first successful load is therefore appended to
    // nothing, and the empty-state check below can rely on the adapter's size.
    mAdapter.setNewData(ArrayList())
    mViewRefresh.setScollUpChild(mViewList)
    mViewRefresh.setOnRefreshListener {
      mViewModel.requestRankingList(0)
    }
    mViewList.adapter = mAdapter
    mViewList.layoutManager = LinearLayoutManager(context)
    mViewList.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // horizontal inset converted from 16
        val px16 = x1_2.x(16)
        outRect.left = px16
        outRect.right = px16
      }
    })
    mViewList.addOnItemTouchListener(object : OnItemClickListener() {
      override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter maps the row back to its bookId, or to 0 if it has none. For example, bookId
        // 42 logs "42" together with the current mType and opens book 42.
        val bookId = mAdapter.getItemId(position).toInt()

        Analytics.logEvent(
          "ranking_book", AppUtils.userId(),
          mapOf("book_id" to bookId.toString(), "ranking_type" to mType))

        BookDetailActivity.start(requireContext(), bookId)
      }
    })
    mAdapter.setEnableLoadMore(false)
  }

  private fun setupRankingList(data: Resource<List<RankingBook>>) {
    when (data.status) {
      Status.LOADING -> {
        // loading
        mViewStatus.setStatus(0)
      }
      Status.SUCCESS -> {
        data.data?.let { books ->
          mAdapter.loadMoreComplete()
          // An empty page shows the empty state only when nothing is listed yet. If rows are
          // already listed, the content stays and the end of loading is marked.
          if (books.isEmpty()) {
            when {
              // empty
              mAdapter.data.size == 0 -> mViewStatus.setStatus(1)
              else -> {
                // content
                mViewStatus.setStatus(3)
                mAdapter.loadMoreEnd()
              }
            }
          } else {
            mViewStatus.setStatus(3)
            when {
              // A refresh replaces the rows with this page, and any other load appends it.
              mViewRefresh.isRefreshing -> mAdapter.setNewData(books)
              else -> mAdapter.addData(books)
            }
          }
        } ?: let {
          mAdapter.loadMoreEnd()
        }
        // This must run after the adapter update, because the isRefreshing check above needs to
        // still see the refresh in progress.
        mViewRefresh.isRefreshing = false
      }
      Status.ERROR -> {
        // shows the error message
        AppHelpers.P1(context, data.message)
        // An error leaves the rows as they are and only stops the refresh indicator. The LOADING
        // branch above never touches the indicator.
        mAdapter.loadMoreFail()
        mViewRefresh.isRefreshing = false
      }
    }
  }

  companion object
}
