/*
 * Shows the paged cost details of one batch subscription, picked by the book and batch ids in the
 * fragment arguments. onAttach reads the ids and then wires a view model stream that turns
 * throttled page numbers into repository requests and pushes each outcome into resultSubject.
 * onViewCreated builds the list and status layout, subscribes to resultSubject to update them, and
 * only then requests page 0. The page stream is handed to the view model's addDisposable, and the
 * view's subscription is kept in disposables.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe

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
import com.evbetor.app.widget.StatusLayout
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.mirotro.academy.R
import io.reactivex.internal.operators.observable.p_2
import kotterknife.bindView
import rx.scheduler.RxSchedulers
import java.util.concurrent.TimeUnit

class BatchSubscribeLogFragment : Fragment() {

    /**
     * Bound through kotterknife against the fragment's view, so it is read only in onViewCreated,
     * once that view exists.
     */
    private val toolbar_title by bindView<TextView>(R.id.toolbar_title)

    private lateinit var mToolbar: Toolbar

    private lateinit var mStatusLayout: StatusLayout

    private lateinit var mRecyclerView: RecyclerView

    internal lateinit var mAdapter: RecordDetailAdapter

    /**
     * Stays 0 when there are no arguments or "book_id" is absent, because Bundle.getInt defaults
     * to 0; batchId behaves the same way.
     */
    private var bookId: Int = 0

    private var batchId: Int = 0

    /**
     * Built on first access, so it captures bookId and batchId as they are at that moment;
     * onAttach reads the arguments before it first touches this.
     */
    private val mViewModel by lazy { BatchSubscribeLogViewModel(bookId, batchId, v_2.b()) }
    val viewModel get() = mViewModel

    private val disposables = io.reactivex.disposables.CompositeDisposable()


    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.run {
            bookId = getInt("book_id")
            batchId = getInt("batch_id")
        }

        // onErrorReturnItem catches each request's failure, so a failed page arrives as
        // SubscribeRecordSingleton rather than as an error. throttleFirst keeps only the first
        // page in each 200 ms window; for example, requests at 0 and 150 ms produce a single call.
        val viewModel = mViewModel
        // each requested page is turned into a detail request whose result state is pushed to the result subject
        viewModel.addDisposable(
            p_2(
                viewModel.pageSubject.throttleFirst(200L, TimeUnit.MILLISECONDS),
                { page: Any ->
                    viewModel.repo.listBatchSubscribeDetail(viewModel.bookId, viewModel.batchId, page as Int)
                        .map<SubscribeRecordBase> { result -> SuccessState(result) }
                        .onErrorReturnItem(SubscribeRecordSingleton)
                },
                0
            )
                .doOnNext { viewModel.resultSubject.onNext(it as SubscribeRecordBase) }
                .subscribe()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.batch_subscribe_log_frag, container, false)
    }

    /**
     * clear, unlike dispose, leaves the CompositeDisposable usable, so a recreated view can add
     * its subscription again.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        mViewModel.detach()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mToolbar = view.findViewById(R.id.toolbar)
        toolbar_title.setText(R.string.title_batch_subscribe_detail)
        mStatusLayout = view.findViewById(R.id.batch_log_statuslayout)
        mRecyclerView = view.findViewById(R.id.batch_log_list)

        // Load more is enabled, and its listener is bound to mRecyclerView, only after the adapter
        // has been attached to that list.
        mAdapter = RecordDetailAdapter(R.layout.item_record_detail)
        mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mRecyclerView.adapter = mAdapter
        mAdapter.setEnableLoadMore(true)
        mToolbar.setNavigationOnClickListener(ActionClickListener(this, 0))
        mAdapter.setOnLoadMoreListener(LoadMoreListener(this, 0), mRecyclerView)

        disposables.add(
            mViewModel.resultSubject.hide()
                .observeOn(RxSchedulers.getScheduler())
                .doOnNext {
                    // A failure while nothing is shown switches the whole layout to status 2; if
                    // rows are already shown, only the load-more footer is marked as failed.
                    when (it) {
                        is SubscribeRecordSingleton -> {
                            if (mAdapter.data.isEmpty()) {
                                mStatusLayout.setStatus(2)
                            } else {
                                mAdapter.loadMoreFail()
                            }
                        }
                        is SuccessState -> {
                            // After the append, an empty adapter gets status 1 and one with rows
                            // gets 3. An empty page calls loadMoreEnd; for example, an empty first
                            // page yields status 1 plus loadMoreEnd, while a non-empty page calls
                            // loadMoreComplete.
                            val items = it.data
                            mAdapter.addData(items)
                            if (mAdapter.data.isEmpty()) {
                                mStatusLayout.setStatus(1)
                            } else {
                                mStatusLayout.setStatus(3)
                            }

                            if (items.isEmpty()) {
                                mAdapter.loadMoreEnd()
                            } else {
                                mAdapter.loadMoreComplete()
                            }
                        }
                    }
                }
                .subscribe()
        )

        // Pushed after the subscriptions above, so the pipeline receives page 0 and its answer
        // finds resultSubject subscribed (an answer before the view existed was lost).
        mViewModel.pageSubject.onNext(0)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Each of these lifecycle overrides calls super first and then reports the event to
     * FragmentTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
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

    companion object

}
