/*
 * Shows the user's reading history as a paged list. The view model's first request starts in
 * onAttach, and onViewCreated later subscribes to its subject, whose results drive the list, the
 * pull-to-refresh spinner, the load-more footer and the empty or error views. Refresh and
 * load-more go through BookHistoryRefreshListener, while retry and back go through
 * BookHistoryClickListener; both reach into mViewModel and mStateHelper directly. The view's
 * subscription lives in mDisposables and is cleared when the view is destroyed.
 */
package com.evbetor.app.ui.user.readlog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evbetor.app.ui.accountcenter.record.subscribe.RecordItemClickListener
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.widget.NewStatusLayout
import com.evbetor.app.widget.StateHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.mirotro.academy.R
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView
import rx.scheduler.RxSchedulers
import sc.EmptyState
import sc.ErrorInfo
import sc.ExtensionType
import sc.GenreLoadingState
import util.StringUtils

class BookHistoryFragment : Fragment() {

    private val mDisposables by lazy { CompositeDisposable() }
    private val mRefresh: SwipeRefreshLayout by bindView(R.id.book_history_refresh)
    /**
     * It is public because BookHistoryClickListener calls it. It is only set in onViewCreated, so
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mStateHelper: StateHelper
    private val mViewStatus: NewStatusLayout by bindView(R.id.genre_status)
    private val mToolbar: Toolbar by bindView(R.id.toolbar)
    private val actionBar: TextView by bindView(R.id.toolbar_title)
    private val mListView: RecyclerView by bindView(R.id.book_history_list)
    /**
     * Built on first use with requireContext(), which throws if the fragment is not attached; the
     * first use is in onViewCreated.
     */
    private val mAdapter by lazy {
        BookHistoryAdapter(requireContext())
    }

    val mViewModel by lazy { BookHistoryViewModel(v_2.p()) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each attach starts again from the first page, and the subject keeps the answer until the
        // view subscribes.
        mViewModel.page = BookHistoryActivity.INITIAL_VALUE
        mViewModel.requestHistory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.book_history_frag, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.e()
        // clear() rather than dispose() leaves the composite usable, so a recreated view can add
        // its new subscription.
        mDisposables.clear()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mToolbar.setNavigationOnClickListener(BookHistoryClickListener(this, 0))
        actionBar.text = StringUtils.toDisplayText(getString(R.string.title_book_history))

        mListView.layoutManager = LinearLayoutManager(requireContext())
        mListView.adapter = mAdapter
        mListView.addItemDecoration(SpacingItemDecoration(9))
        // One listener type serves both load-more at the end of the list and pull-to-refresh; the
        // two differ only in whether page is reset first.
        mAdapter.setOnLoadMoreListener(BookHistoryRefreshListener(this), mListView)
        mRefresh.setOnRefreshListener(BookHistoryRefreshListener(this))

        mListView.addOnItemTouchListener(
            RecordItemClickListener(this, 7)
        )

        val stateHelper = StateHelper(mViewStatus)
        stateHelper.setEmptyHint(
            R.drawable.ic_empty_common,
            getString(R.string.state_empty_no_data_show)
        )
        // The retry button uses action 1, which shows loading and resets the page before asking
        // again.
        stateHelper.setErrorHint(
            getString(R.string.error_hint_text_common1),
            BookHistoryClickListener(this, 1)
        )
        mStateHelper = stateHelper

        val disposable = mViewModel.subject.hide()
            .observeOn(RxSchedulers.getScheduler())
            .doOnNext { result ->
                val state = result.state
                // The spinner stops for every state except GenreLoadingState, including empty and
                // error.
                if (state !is GenreLoadingState) {
                    mRefresh.setRefreshing(false)
                }
                when (state) {
                    is ExtensionType -> {
                        mStateHelper.showContent()
                        mRefresh.setRefreshing(false)
                        val pagination = result.data
                        // isLoading is true while a load-more is pending, so that page is
                        // appended; a refresh or the first load replaces the whole list. A null
                        // page during a load-more adds nothing.
                        if (mAdapter.isLoading) {
                            pagination?.data?.let { items ->
                                mAdapter.addData(items)
                            }
                        } else {
                            mAdapter.setNewData(pagination?.data)
                        }
                        // A next of -1 marks the end and stops further load-more; any other value,
                        // null included, lets the footer ask again.
                        when (pagination?.next) {
                            -1 -> mAdapter.loadMoreEnd()
                            else -> mAdapter.loadMoreComplete()
                        }
                    }
                    EmptyState -> mStateHelper.showEmpty()
                    is ErrorInfo -> {
                        // A failed load-more only marks the footer as failed and keeps the rows on
                        // screen; any other failure switches to the error view.
                        if (mAdapter.isLoading) {
                            mAdapter.loadMoreFail()
                        } else {
                            mStateHelper.showError()
                        }
                    }
                }
            }
            .subscribe()
        mDisposables.add(disposable)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This override and the ones after it forward hidden, pause, resume and visibility changes
        // to Sensors fragment tracking after the framework call.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
