/*
 * Shows one feedback thread, chosen by the feed_id argument, in a list with pull-to-refresh, a
 * reply button and an error retry. The view model is created lazily with feedId, so onCreate must
 * read the argument before anything touches viewModel. Every load, whether first, pulled, retried
 * or after returning from a reply, goes through viewModel.requestFeedList. Its results come back
 * as pairs on viewModel.subject, and setupFeedList turns them into changes to the list, the
 * spinner and the state screen. Whether new data replaces or extends the list depends on whether
 * the refresh spinner is on at that moment.
 */
package com.evbetor.app.ui.setting.feedback.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.bridge.EventObservable
import com.evbetor.app.ad.SensorsDataUtil
import com.evbetor.app.ui.accountcenter.record.subscribe.RecordItemChildClickListener
import com.evbetor.app.ui.premium.PremiumConsumer
import com.evbetor.app.widget.StateHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.mirotro.academy.R
import sc.BookExtensionPair as ComponentResource // the pair PremiumConsumer and ResultMapper give
import sc.ErrorInfo
import sc.ExtensionType
import sc.GenreLoadingState
import domain.LoadState
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.k_2
import app.ui.binding.FeedDetailBinding
import model.FeedDetail
import rx.scheduler.RxSchedulers
import org.json.JSONException
import org.json.JSONObject

class FeedBackDetailFragment : Fragment(), ScreenAutoTracker {

    private var binding: FeedDetailBinding? = null

    /**
     * Set by the reply tap just before the submit screen opens; onResume then reloads once and
     * clears it, so the thread shows the new reply on return.
     */
    var needsRefresh: Boolean = false
    /**
     * Stays 0 when there are no arguments or no feed_id key.
     */
    var feedId: Int = 0

    /**
     * Built on first use, which here is onViewCreated, after onCreate has set feedId; an earlier
     * access would fix the request to feedId 0.
     */
    val viewModel by lazy {
        FeedBackDetailViewModel(v_2.r0(), feedId)
    }

    val adapter = FeedBackDetailAdapter()
    lateinit var mStateHelper: StateHelper
    /**
     * Holds the subject subscription; clearing it in onDestroyView stops results from reaching
     * setupFeedList once the view is gone.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun getScreenUrl(): String {
        return "feedback_details"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return SensorsDataUtil.jsonObjectOf("\$title", "feedback_details")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            feedId = it.getInt("feed_id", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedDetailBinding.bind(
            inflater.inflate(
                R.layout.cqsc_feed_back_detail_frag,
                container,
                false
            )
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        viewModel.e()
        disposables.clear()
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            viewModel.requestFeedList()
            // Turning the spinner on makes setupFeedList replace the items with setNewData instead
            // of appending the reloaded thread after the old ones.
            binding!!.feedDetailRefresh.setRefreshing(true)
            needsRefresh = false
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val subject = viewModel.subject
        disposables.add(
            subject.hide()
                .observeOn(RxSchedulers.getScheduler())
                .subscribe { setupFeedList(it) }
        )
        // Asked once the list listens, so the thread can't come before.
        viewModel.requestFeedList()

        binding!!.toolbarTitle.text = getString(R.string.feed_back_detail_title)

        binding!!.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding!!.toolbar.setNavigationOnClickListener(FeedBackDetailClickListener(this, 0))

        binding!!.feedDetailList.layoutManager = LinearLayoutManager(this.requireContext())
        binding!!.feedDetailList.adapter = adapter
        // Reload the list on every pull-to-refresh
        k_2(
            EventObservable(binding!!.feedDetailRefresh, 1),
            PremiumConsumer(18) { _ -> viewModel.requestFeedList() },
            Functions.emptyConsumer<Any>(),
            Functions.EMPTY_ACTION
        ).e()
        binding!!.feedDetailRefresh.setScollUpChild(binding!!.feedDetailList)
        binding!!.feedReplySubmit.setOnClickListener(FeedBackDetailClickListener(this, 1))
        mStateHelper = StateHelper(binding!!.feedDetailStatus).apply {
            setEmptyState(R.drawable.ic_empty_common_feedback, getString(R.string.feed_back_empty))
            // Action 2 falls to the listener's else branch, which shows loading and requests the
            // thread again.
            setErrorState(getString(R.string.state_error), FeedBackDetailClickListener(this@FeedBackDetailFragment, 2))
        }
        adapter.setEnableLoadMore(false)
        binding!!.feedDetailList.addOnItemTouchListener(RecordItemChildClickListener(this, 1))
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * The spinner state picks the branch for data. With it on, say after onResume's reload, five
     * returned items replace the three shown. With it off, as on the first load, they are added to
     * the list.
     */
    private fun setupFeedList(pair: ComponentResource<List<FeedDetail>>) {
        val (type, bookList) = pair
        when {
            type == ExtensionType -> {
                mStateHelper.showContent()
                bookList?.let {
                    if (binding!!.feedDetailRefresh.isRefreshing) {
                        binding!!.feedDetailRefresh.setRefreshing(false)
                        adapter.setNewData(it)
                    } else {
                        adapter.addData(it)
                        adapter.notifyDataSetChanged()
                    }
                }
                adapter.loadMoreComplete()
            }
            type == GenreLoadingState -> Unit
            // The view model sends this with a null list when the thread is empty, so the adapter
            // is left as it is.
            type == LoadState -> {
                binding!!.feedDetailRefresh.setRefreshing(false)
                mStateHelper.showContent()
            }
            // The error screen appears only when nothing is listed; with items already shown, they
            // stay and only the spinner stops.
            type is ErrorInfo -> {
                binding!!.feedDetailRefresh.setRefreshing(false)
                if (adapter.data.size == 0) {
                    mStateHelper.showError()
                }
            }
        }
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
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
