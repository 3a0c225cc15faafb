/*
 * Shows a paged, pull-to-refresh list of books for one genre class. onAttach reads the arguments,
 * the lazy view model is built from them, and onViewCreated subscribes to the model's subject
 * before requesting page 0. Each emitted state updates the status layout, the adapter and the
 * refresh spinner. page keeps the token for the next load-more. The listeners in this package
 * reset page or request with it, and onDestroyView clears the subscriptions.
 */
package com.torletor.app.ui.genre.list

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.credentials.v_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.i_2
import com.evbetor.app.BaseTrackFragment
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType
import sc.Loading
import com.evbetor.app.ui.accountcenter.record.subscribe.RecordItemClickListener
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.ui.bookdetail.ScrollVisibilityListener
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.mirotro.academy.R
import io.reactivex.disposables.CompositeDisposable
import app.model.Pagination
import app.model.SearchBook
import kotterknife.bindView
import com.jakewharton.rxbinding3.view.clicks
import m4.asSafeString
import rx.scheduler.SchedulerProvider

class GenreListFragment : BaseTrackFragment() {

  private val mViewRefresh: ScrollChildSwipeRefreshLayout by bindView(R.id.genre_list_refresh)
  private val mViewList: RecyclerView by bindView(R.id.genre_list_view)
  /**
   * Public because GenreListClickListener sets it to loading on retry.
   */
  val mViewStatus: StatusLayout by bindView(R.id.genre_list_status)
  private val mViewToolbar: Toolbar by bindView(R.id.toolbar)
  private val toolbarTitle: TextView by bindView(R.id.toolbar_title)
  private val mToTop: AppCompatImageView by bindView(R.id.img_to_top)
  val toTopView get() = mToTop

  private val disposables = CompositeDisposable()
  private lateinit var classId: String
  private lateinit var classType: String
  private lateinit var title: String
  private var section: String? = null
  /**
   * Next page to request, taken from the last result's nextToken; 0 means the first page, and a
   * swipe refresh resets it.
   */
  var page: Int = 0
  private val adapter = GenreListAdapter()
  /**
   * Reset to 0 whenever the to-top button scrolls the list back to the start.
   */
  var topOffset = 0

  override fun getPageName(): String {
    // classId "12" gives "genre-12". It needs onAttach to have run, since classId is lateinit.
    return String.format("genre-%s", classId)
  }

  /**
   * Lazy, so it is built on first use, after onAttach has set classId, classType and section.
   */
  val viewModel: GenreListViewModel by lazy {
    // A section of "3" becomes 3; a null or non-numeric section becomes null.
    GenreListViewModel(v_2.d0(), classId, classType, section?.toIntOrNull())
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Arguments must be set. Without them the lateinit fields stay unset, and getPageName or the
    // view model throws on first read.
    arguments?.let {
      classType = it.getString("class_type") ?: ""
      title = it.getString("class_name") ?: ""
      classId = it.getString("class_id") ?: ""
      section = it.getString("section")
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.ts_genre_list_frag, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    viewModel.e()
    disposables.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Results are observed on the main thread because every branch touches views or the adapter.
    disposables.add(viewModel.subject.hide().observeOn(SchedulerProvider.mainThread()).subscribe {
      when (it.state) {
        Loading -> {
          mViewStatus.setStatus(0)
        }
        ExtensionType -> {
          // A nextToken of "2" sets page to 2; a missing result or token sets it to 0.
          val result = it.data as Pagination?
          page = result?.nextToken?.toInt() ?: 0
          val data = result?.items
          if (data != null) {
            adapter.loadMoreComplete()
            // An empty page with no rows shown sets status 1. An empty page after earlier rows
            // sets status 3 and ends load-more.
            if (data.isEmpty()) {
              if (adapter.data.size == 0) {
                mViewStatus.setStatus(1)
              } else {
                mViewStatus.setStatus(3)
                adapter.loadMoreEnd()
              }
            } else {
              mViewStatus.setStatus(3)
              val refreshLayout = mViewRefresh
              // A refresh in progress replaces all rows with the new page; otherwise the page is
              // appended as a load-more.
              if (refreshLayout.isRefreshing) {
                adapter.setNewData(data)
              } else {
                adapter.addData(data)
              }
            }
          } else {
            // A result with no items list ends load-more without changing the status.
            adapter.loadMoreEnd()
          }
          mViewRefresh.isRefreshing = false
        }
        is ErrorInfo -> {
          i_2.u(requireContext(), (it.state as ErrorInfo).message)
          // On error, load-more is marked failed, the spinner stops and the status becomes 2.
          adapter.loadMoreFail()
          mViewRefresh.isRefreshing = false
          mViewStatus.setStatus(2)
        }
        else -> {
        }
      }
    })
    // Requested only after the subscription above, so the handler is in place when results arrive.
    viewModel.requestGenreList(0)
    disposables.add(mToTop.clicks().observeOn(SchedulerProvider.mainThread()).subscribe {
      mViewList.scrollToPosition(0)
      mToTop.visibility = View.GONE
      topOffset = 0
    })
    if (title.isNotEmpty()) {
      toolbarTitle.text = title.asSafeString()
    }
    mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
    mViewToolbar.setNavigationOnClickListener(GenreListClickListener(this, 0))
    // Starting with an empty list makes adapter.data.size 0 until the first non-empty page
    // arrives, which the empty-result check relies on.
    adapter.setNewData(ArrayList())
    mViewRefresh.setScollUpChild(mViewList)
    mViewRefresh.setOnRefreshListener(GenreListRefreshListener(this))

    mViewList.adapter = adapter
    mViewList.layoutManager = LinearLayoutManager(context)
    mViewList.addItemDecoration(SpacingItemDecoration(20))
    mViewList.addOnItemTouchListener(RecordItemClickListener(this, 13))
    // A second instance serves load-more. Both instances read and write the same fragment.page.
    val refreshListener = GenreListRefreshListener(this)
    adapter.setOnLoadMoreListener(refreshListener, mViewList)


    // Mode 1 makes the error view retry from page 0.
    mViewStatus.setErrorListener(GenreListClickListener(this, 1))
    val metrics: DisplayMetrics = requireContext().getResources().getDisplayMetrics()
    mViewList.addOnScrollListener(ScrollVisibilityListener(this, 6, metrics))
  }
}
