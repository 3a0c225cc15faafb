/*
 * Shows a paged, pull-to-refresh list of topics for one section. Every load request is an offset
 * pushed into the view model's bookSubject. The offset is 0 on first view creation, on refresh and
 * on error retry, and it is the current item count on load-more. Results come back on
 * selectionSubject, where the single observer either replaces or appends rows, or swaps in empty,
 * error or loading views. All subscriptions go into one CompositeDisposable that is cleared with
 * the view.
 */
package com.evbetor.app.ui.booktopic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jakewharton.rxbinding3.view.clicks
import com.evbetor.app.ui.accountcenter.record.subscribe.RecordItemClickListener
import com.evbetor.app.ui.bookdetail.ScrollVisibilityListener
import com.mirotro.academy.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView
import util.StringUtils

class BookTopicFragment : Fragment() {
  private val mToolbar: Toolbar by bindView(R.id.toolbar)
  val mRefresh: SwipeRefreshLayout by bindView(R.id.book_topic_refresh)
  val mListView: RecyclerView by bindView(R.id.book_topic_list)
  private val mTitle: TextView by bindView(R.id.toolbar_title)
  val mToTop: AppCompatImageView by bindView(R.id.img_to_top)
  var currentOffset = 0
  val mAdapter by lazy {
    BookTopicAdapter()
  }
  val mViewModel by lazy {
    BookTopicViewModel(v_2.d0())
  }
  private val mDisposables by lazy {
    CompositeDisposable()
  }
  private var section: Int = 1

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // If there are no arguments or no "section" key, the section stays 1. It must reach the view
    // model here, before onCreateView sends the first request.
    arguments?.let {
      section = it.getInt("section", 1)
    }
    mViewModel.stage = section
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    // The observer is attached before the first request at the end of this method is sent.
    val disposable = mViewModel.selectionSubject.hide()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { result ->
        when (result) {
          is BookTopicSuccess -> {
            // The adapter's loading flag separates a load-more answer, which appends rows, from a
            // first load or refresh, which replaces the list.
            val isLoadMore = mAdapter.isLoading
            if (isLoadMore) {
              mAdapter.addData(result.items)
            } else {
              mAdapter.setNewData(result.items)
              mRefresh.isRefreshing = false
            }
            // An empty page stops further paging. For example, a load-more at offset 20 that
            // returns no items shows the end footer.
            if (result.items.isEmpty()) {
              mAdapter.loadMoreEnd()
            } else {
              mAdapter.loadMoreComplete()
            }
          }
          // SELECTED only turns on the refresh spinner and leaves the list unchanged.
          BookTopicState.SELECTED -> {
            mRefresh.isRefreshing = true
          }
          BookTopicState.DEFAULT -> {
            mRefresh.isRefreshing = false
            mAdapter.isUseEmpty(true)
            mAdapter.setEmptyView(R.layout.layout_empty_common, mListView)
          }
          is BookTopicError -> {
            // A failed load-more only marks the footer as failed. A failed full load replaces the
            // list with an error view.
            val isLoadMore = mAdapter.isLoading
            if (isLoadMore) {
              mAdapter.loadMoreFail()
            } else {
              mRefresh.isRefreshing = false
              mAdapter.isUseEmpty(true)
              mAdapter.setEmptyView(R.layout.layout_error_common, mListView)
              // The retry button shows the loading view and requests the first page again.
              mAdapter.emptyView.findViewById<TextView>(R.id.goBookCity).setOnClickListener {
                mAdapter.setEmptyView(R.layout.layout_loading_common, mListView)
                mViewModel.bookSubject.onNext(0)
              }
            }
          }
        }
      }
      .subscribe()
    mDisposables.add(disposable)
    mViewModel.bookSubject.onNext(0)
    return inflater.inflate(R.layout.book_topic_frag, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // clear, unlike dispose, leaves the lazily created container usable, so subscriptions from a
    // recreated view can still be added to it.
    mDisposables.clear()
    mViewModel.dispose()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp_black)
    mToolbar.setNavigationOnClickListener {
      activity?.onBackPressed()
    }
    mTitle.text = StringUtils.localize(getString(R.string.book_topic_title))
    mListView.layoutManager = LinearLayoutManager(requireContext())
    // The empty view stays off until a result asks for one, so the list shows nothing while the
    // first page loads.
    mAdapter.isUseEmpty(false)
    mListView.adapter = mAdapter
    mAdapter.setEnableLoadMore(true)
    mAdapter.setOnLoadMoreListener({
      // The next offset is the number of rows already shown. For example, with 20 rows the request
      // asks for offset 20.
      mViewModel.bookSubject.onNext(mAdapter.data.size)
    }, mListView)

    mRefresh.setOnRefreshListener {
      mViewModel.bookSubject.onNext(0)
    }
    mListView.addOnItemTouchListener(RecordItemClickListener(this, 2))
    val displayMetrics = requireContext().resources.displayMetrics
    mListView.addOnScrollListener(ScrollVisibilityListener(this, 1, displayMetrics))
    val toTopClick = mToTop.clicks()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe {
        // Besides jumping to the first row, the handler hides the button and zeroes currentOffset
        // to match the top position.
        mListView.scrollToPosition(0)
        mToTop.visibility = View.GONE
        currentOffset = 0
      }
    mDisposables.add(toTopClick)
  }
}
