/*
 * Shows the paged action-center list. onAttach starts the view model's request pipeline, which
 * asks for offset "0". onCreateView wires load-more, error retry and pull-to-refresh so that each
 * one pushes an offset into viewModel.offsetSubject. It also subscribes to resultSubject and
 * renders each result into the adapter and the status view. The offset field carries the next
 * page's offset from one result to the next load-more. The remaining overrides report lifecycle
 * events and screen data to the analytics tracker.
 */
package com.torletor.app.ui.actioncenter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ActCenterListBinding
import com.facebook.appevents.l_2
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.ui.MainViewCallback
import com.evbetor.app.ui.accountcenter.record.subscribe.RecordItemClickListener
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.widget.StateHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.mirotro.academy.R
import app.model.ActListPage
import org.json.JSONException
import org.json.JSONObject
import sc.BookExtensionPair
import sc.ErrorInfo
import sc.ExtensionType
import state.LoadState
import rx.scheduler.RxSchedulers
import util.StringUtils

class ActionCenterFragment : Fragment(), MainViewCallback, ScreenAutoTracker {

    /**
     * This is cleared, not disposed, in onDestroyView, so the same container can take a new
     * subscription when the view is created again.
     */
    val subscription by lazy { io.reactivex.disposables.CompositeDisposable() }

    /**
     * The view model is created on first access, which is the refresh call in onAttach.
     */
    val viewModel by lazy { ActCenterViewModel(v_2.n()) }

    lateinit var mBinding: ActCenterListBinding
    val adapter by lazy { ActCenterAdapter() }
    var statusHelper: StateHelper? = null
    /**
     * This stays empty until the first page arrives. Refresh and retry set it to "0", and each
     * page sets it to that page's nextOffset.
     */
    var offset = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs before onCreateView subscribes, and resultSubject replays its latest result,
        // so the first page is not missed.
        viewModel.refresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = ActCenterListBinding.bind(inflater.inflate(R.layout.cqsc_act_center_frag, container, false))
        mBinding.toolbar.title = StringUtils.toMsgUpdate(getString(R.string.act_center_page_title))
        mBinding.toolbar.setNavigationOnClickListener(ActionCenterClickListener(this, 0))
        adapter.run {
            setHasStableIds(true)
            // Starting from an empty list lets the end-of-data check below count only the items
            // that were loaded.
            setNewData(ArrayList())
        }
        mBinding.listView.adapter = adapter
        val layoutManager = LinearLayoutManager(context)
        mBinding.listView.layoutManager = layoutManager
        mBinding.listView.addOnItemTouchListener(RecordItemClickListener(this, 8))
        // Kind 5 uses the callback's onLoadMoreRequested role, which pushes the stored offset.
        adapter.setOnLoadMoreListener(ActionCenterCallback(this, 5), mBinding.listView)
        statusHelper = StateHelper(mBinding.listStatus).apply {
            setEmptyState(R.drawable.ic_empty_common, StringUtils.toMsgUpdate(getString(R.string.state_empty_no_data_show)))
            // The retry click (type 1) shows loading and asks for the list again from offset "0".
            setErrorState(StringUtils.toMsgUpdate(getString(R.string.state_error)), ActionCenterClickListener(this@ActionCenterFragment, 1))
        }
        mBinding.listView.addItemDecoration(SpacingItemDecoration(11))
        // Pull-to-refresh restarts loading from the first page
        mBinding.listRefresh.setOnRefreshListener {
                offset = "0"
                viewModel.offsetSubject.onNext(offset)
        }
        mBinding.listRefresh.setScollUpChild(mBinding.listView)

        // Kind 4 uses the accept role, so each result is passed to this lambda.
        subscription.add(
            viewModel.resultSubject.hide()
                .observeOn(RxSchedulers.getScheduler())
                .subscribe(ActionCenterCallback({ resource: BookExtensionPair<ActListPage> ->
                    when (resource.status) {
                        is ExtensionType -> {
                            val data = resource.data
                            if (data != null) {
                                val page = data as ActListPage
                                // If nextOffset is 20, offset becomes "20", and the next load-more
                                // asks for "20".
                                offset = page.nextOffset.toString()
                                // isLoading is true only while a load-more is running, so that
                                // page is appended. The first page, a refresh or a retry replaces
                                // the list.
                                if (adapter.isLoading) {
                                    adapter.addData(page.items)
                                } else {
                                    adapter.setNewData(page.items)
                                }
                            }
                            adapter.loadMoreComplete()
                            statusHelper?.showContent()
                        }
                        is ErrorInfo -> {
                            val error = resource.status as ErrorInfo
                            // The error's message and code are turned into the text shown in the
                            // error state.
                            val message = l_2.m(requireContext(), error.message, error.code)
                            statusHelper?.setErrorMessage(message)
                            adapter.loadMoreComplete()
                            statusHelper?.showError()
                        }
                        is LoadState -> {
                            // LoadState marks the end of data. An empty list shows the empty
                            // state; otherwise the list stays visible and the footer shows that no
                            // more pages exist.
                            if (adapter.data.size == 0) {
                                statusHelper?.showEmpty()
                            } else {
                                statusHelper?.showContent()
                                adapter.loadMoreEnd()
                            }
                            // Load-more is switched off after this, so scrolling to the end pushes
                            // no further offsets.
                            adapter.setEnableLoadMore(false)
                        }
                    }

                    // This runs for every status, so the pull-to-refresh spinner stops whether the
                    // result was a page, an error or the end of data.
                    mBinding.listRefresh.isRefreshing = false
                }, 4))
        )

        return mBinding.rootView
    }

    /**
     * Dismissal scrolls the list back to its first item.
     */
    override fun onDismiss() {
        mBinding.listView.smoothScrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding.listRefresh.isRefreshing = false
        // Clearing drops the result subscription for the destroyed view, while the view model and
        // adapter live on.
        subscription.clear()
    }

    override fun onDetach() {
        super.onDetach()
        viewModel.e()
    }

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
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @Suppress("DEPRECATION")
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    override fun getScreenUrl(): String {
        // This name identifies the screen to the analytics tracker and matches the title sent in
        // getTrackProperties.
        return "activity_center"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return AdUtils.createJsonObject("\$title", "activity_center")
    }

}
