/*
 * Shows a paged, pull-to-refresh list of genre results for the type and section passed in as
 * fragment arguments. onAttach copies the arguments into mType and section; the lazily built view
 * model reads mType on first use, so that use must come after onAttach. onViewCreated subscribes
 * to the view model's bookList stream and then asks for page 0. Results replace or extend the
 * adapter's rows and update page and total, which the load-more listener uses to decide whether to
 * request page + 1. onDestroyView clears the view model and the subscriptions.
 */
package com.torletor.app.ui.bookstores.fragment.ylstorenavigation.yldone

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.u0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evbetor.app.BaseFragment
import com.evbetor.app.ui.RxUtils
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.torletor.app.R
import com.torletor.app.ui.genre.list.GenreListAdapter
import config.AppConfig
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView
import model.ResultState
import rx.scheduler.SchedulerProvider

class DoneGenreSearchListFragment : BaseFragment() {

    companion object {
        /**
         * The "type" and "section_id" keys must match the ones read back in onAttach.
         */
        fun newInstance(type: String, section: Int): DoneGenreSearchListFragment {
            return DoneGenreSearchListFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                    putInt("section_id", section)
                }
            }
        }
    }

    /**
     * Assigned only in onAttach and only when arguments exist; reading it before then throws.
     */
    private lateinit var mType: String
    var section = 1



    override fun pageName(): String = "done"

    private val mViewModel by lazy {
        DoneGenreSearchListViewModel(AppConfig.provideRepository(), mType)
    }

    private val mViewRefresh: ScrollChildSwipeRefreshLayout by bindView(R.id.view_refresh)
    private val mViewList: RecyclerView by bindView(R.id.view_list)
    private val mViewStatus: StatusLayout by bindView(R.id.view_status)
    private val mViewToolbar: Toolbar by bindView(R.id.toolbar)
    private val toolbar_title: TextView by bindView(R.id.toolbar_title)
    /**
     * page is the index of the last page that was loaded, and total is the item count from the
     * last successful result; both drive the load-more decision.
     */
    private var page: Int = 0
    private var total: Int = 0

    private val mToTop: AppCompatImageView by bindView(R.id.to_top)

    private val disposables = CompositeDisposable()
    private val adapter = GenreListAdapter()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { arg ->
            arg.getString("type", "").let {
                mType = it
            }
            arg.getInt("section_id", 1).let {
                section = it
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ylstore_navigation_done_genre_list_fragment, container, false)
    }

    /**
     * Clearing here ties the view model's work and both subscriptions to the view's lifetime, not
     * to the fragment's.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.clear()
        disposables.e()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This subscription is made before the first loadPage call below.
        disposables.add(
            RxUtils.toObservable(mViewModel.bookList, mViewModel.bookList)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe {
                        if (it.result.code == ResultState.Code.SUCCESS) {
                            total = it.total
                            mViewRefresh.isRefreshing = false
                            it.result.data?.let {
                                // A page-0 result, from the first load, a refresh or a retry,
                                // replaces all rows. Any later page appends, so a result for page
                                // 2 adds its rows after pages 0 and 1.
                                if (it.page == 0) adapter.setNewData(it.list) else adapter.addData(it.list)
                                page = it.page
                            }
                        }
                        if (it.result.code == ResultState.Code.ERROR) {
                            mViewRefresh.isRefreshing = false
                            // The error screen appears only while total is still 0, meaning no
                            // successful load has happened yet. Otherwise the loaded rows stay and
                            // only the load-more footer shows the failure.
                            if (total == 0) {
                                mViewStatus.showError()
                            }
                            adapter.loadMoreFail()
                        }
                        // An IDLE result ends load-more for the list.
                        if (it.result.code == ResultState.Code.IDLE) {
                            adapter.loadMoreEnd()
                        }
                    })
        // Tapping the "to top" button scrolls the list back to its start
        disposables.add(
                u0_2.a(mToTop)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe { mViewList.scrollToPosition(0) }
        )
        mViewModel.loadPage(0,section)



        if (mType.isEmpty()) {
            toolbar_title.text = getString(R.string.title_book_recommend)
        } else {
            // A type other than "hot", "done" or "free" leaves the toolbar title as the layout
            // sets it.
            when (mType) {
                "hot" -> {
                    toolbar_title.text = getString(R.string.ylc_store_my_done_genre_title_hot)
                }
                "done" -> {
                    toolbar_title.text = getString(R.string.ylc_store_my_done_genre_title_done)
                }
                "free" -> {
                    toolbar_title.text = getString(R.string.ylc_store_my_done_genre_title_free)
                }
            }
        }


        mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        mViewToolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }


        // The adapter starts empty, so the list shows no rows before the first result arrives.
        adapter.setNewData(mutableListOf())
        mViewRefresh.setScollUpChild(mViewList)
        // Pulling to refresh reloads page 0, and that result replaces the current rows.
        mViewRefresh.setOnRefreshListener {
            mViewModel.loadPage(0,section)
        }
        mViewList.adapter=adapter
        mViewList.layoutManager = LinearLayoutManager(context)
        mViewList.g(GenreItemDecoration())
        mViewList.q.add(GenreScrollListener (this))
        adapter.setOnLoadMoreListener({
            // For example, with total 45 and 40 rows shown, page + 1 is requested; at 45 rows,
            // load-more ends without another request.
            if (adapter.data.size >= total) {
                adapter.loadMoreEnd()
            } else {
                mViewModel.loadPage(page + 1,section)
            }
        }, mViewList)
        // Retry from the error screen starts again from page 0.
        mViewStatus.setErrorListener {
            mViewModel.loadPage(0,section)
        }

        // The screen's display metrics are passed to GenreTouchListener together with this
        // fragment.
        val displayMetrics = requireContext().resources.displayMetrics
        mViewList.h(GenreTouchListener(this,displayMetrics))
    }
}
