/*
 * Shows the reading history as a pull-to-refresh, load-more list backed by BookHistoryViewModel.
 * The view model is created lazily and refreshed in onAttach, before any view exists.
 * onViewCreated then wires the RecyclerView, the adapter and the listeners, and subscribes on the
 * main thread to the loadState, readLogList and operationResult streams, passing each one to its
 * own consumer built with this fragment. All three subscriptions go into one CompositeDisposable,
 * which onDestroyView clears together with the view model, so each new view gets fresh
 * subscriptions.
 */
package com.evbetor.app.ui.user.readlog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorteno.app.ui.search.result.DiscountDetailsCloseListener
import com.evbetor.app.R
import com.evbetor.app.ui.RxUtils
import com.evbetor.app.ui.accountcenter.record.subscribe.LoadMoreListener
import com.evbetor.app.ui.premium.FlipAnimationSubscriber
import com.evbetor.app.ui.reader.dialog.ResultConsumer
import com.evbetor.app.widget.NewStatusLayout
import config.AppConfig
import handler.LoadStateConsumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import kotterknife.bindView
import listener.BackClickListener
import rx.scheduler.SchedulerProvider

class BookHistoryFragment2 : Fragment() {
    /**
     * requireContext throws while the fragment is detached, so the adapter must not be read before
     * onAttach. It is first read in onViewCreated.
     */
    private val adapterLazy = lazy { BookHistoryAdapter2(requireContext()) }
    private val viewModelLazy = lazy { BookHistoryViewModel(AppConfig.bookRepository()) }
    private val disposablesLazy = lazy { CompositeDisposable() }

    val mRefresh: SwipeRefreshLayout by bindView(R.id.refresh_view)
    val mListView: RecyclerView by bindView(R.id.list_view)
    private val mViewStatus: NewStatusLayout by bindView(R.id.status_view)
    private val mToolbar: Toolbar? by bindView<Toolbar>(R.id.toolbar)
    private val actionBar: TextView? by bindView<TextView>(R.id.action_bar_view)
    val mAdapter: BookHistoryAdapter2 by adapterLazy
    val mViewModel: BookHistoryViewModel by viewModelLazy
    val mDisposables: CompositeDisposable by disposablesLazy
    var statusController: com.airbnb.epoxy.b_2? = null
    var lastId = "0"
    /**
     * Starts at -1, which is outside every valid adapter position.
     */
    var selectedIndex = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Loading starts here, before onViewCreated has subscribed to any of the view model's
        // streams.
        mViewModel.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bookshelf_recent_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mViewModel.clear()
        // Unlike dispose, clear leaves the CompositeDisposable usable, so the same lazily created
        // instance can take the new subscriptions when the view is created again.
        mDisposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mToolbar?.apply {
            setNavigationIcon(R.drawable.ic_back_toolbar)
            setNavigationOnClickListener(DiscountDetailsCloseListener(this@BookHistoryFragment2))
        }
        actionBar?.apply {
            text = util.StringUtils.convert(getString(R.string.activity_title_read_log_list))
        }


        mListView.layoutManager = LinearLayoutManager(requireContext())
        mListView.adapter = mAdapter
        mListView.g(BookHistoryItemDecoration())
        mAdapter.setOnLoadMoreListener(LoadMoreListener(this), mListView)
        // Swipe-to-refresh calls the same refresh that onAttach triggers.
        mRefresh.setOnRefreshListener { mViewModel.refresh() }
        mListView.q.add(BookHistoryItemClickListener(this))
        statusController = com.airbnb.epoxy.b_2(mViewStatus).apply {
            val str = getString(R.string.state_empty_no_data_show)
            t(R.drawable.ic_nothing, str)
            v(getString(R.string.error_hint_text_common1), BackClickListener(this@BookHistoryFragment2))
        }

        // Each stream is converted by RxUtils.asObservable and moved to the main thread so that
        // its consumer can touch views. Its items are then handled in doOnEach, because
        // subscribe() itself adds no handler.
        mViewModel.loadState.let { RxUtils.asObservable(it, it) }.observeOn(SchedulerProvider.mainThread()).doOnEach(LoadStateConsumer(this), Functions.d, Functions.c, Functions.c).subscribe().apply { mDisposables.addAll(this) }
        mViewModel.readLogList.let { RxUtils.asObservable(it, it) }.observeOn(SchedulerProvider.mainThread()).doOnEach(FlipAnimationSubscriber(this), Functions.d, Functions.c, Functions.c).subscribe().apply { mDisposables.addAll(this) }
        mViewModel.operationResult.let { RxUtils.asObservable(it, it) }.observeOn(SchedulerProvider.mainThread()).doOnEach(ResultConsumer(this), Functions.d, Functions.c, Functions.c).subscribe().apply { mDisposables.addAll(this) }
    }

    companion object {


    }
}
