/*
 * Shows the user's feedback as a paged, pull-to-refresh list with loading, empty and error states
 * handled by a state helper. The view model pushes each load result onto a subject, and the
 * subscription made in onViewCreated replaces or appends the adapter data depending on whether the
 * refresh spinner is showing, then stops the spinner. Loads start from offset 0 on first show, on
 * pull, on retry and on return from the submit screen, and from the current row count when the
 * adapter asks for more. The subscription sits in a composite that is cleared when the view is
 * destroyed.
 */
package com.evbetor.app.ui.setting.feedback.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.evbetor.app.ui.accountcenter.record.subscribe.RecordItemChildClickListener
import com.evbetor.app.ui.accountcenter.record.subscribe.RecordItemClickListener
import com.evbetor.app.widget.StateHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.mirotro.academy.R
import app.ui.binding.FeedbackBinding
import sc.Empty
import sc.Failure
import sc.Loading
import sc.Success
import io.reactivex.disposables.CompositeDisposable
import observables.ViewObservable
import org.json.JSONException
import org.json.JSONObject
import rx.scheduler.RxSchedulers
import util.StringUtils

class UserFeedBackFragment : Fragment(), ScreenAutoTracker {
  private var _binding: FeedbackBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; outside that window the backing field is
   * null and this getter throws.
   */
  private val binding
    get() = _binding!!

  /**
   * Built on first access and held by this fragment instance, so a recreated view keeps using the
   * same object.
   */
  val viewModel by lazy {
    UserFeedBackViewModel(v_2.r0())
  }

  internal val adapter = UserFeedBackAdapter()
  private val disposables = CompositeDisposable()

  // Set when the submit screen is opened so the list reloads on return
  var needsRefresh = false

  override fun getScreenUrl(): String {
    return "feedback_list"
  }

  @Throws(JSONException::class)
  override fun getTrackProperties(): JSONObject {
    return JSONObject().apply { put("\$title", "feedback_list") }
  }

  /**
   * Assigned once in onViewCreated; being lateinit, any read before that assignment throws.
   */
  lateinit var mStateHelper: StateHelper

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = FeedbackBinding
      .bind(
        inflater.inflate(R.layout.cqsc_user_feed_back_frag, container, false)
      )
    return binding.root
  }

  override fun onDestroyView() {
    // Done before the binding is cleared below, since the getter throws once the field is null.
    binding.userFeedRefresh.isRefreshing = false
    super.onDestroyView()
    _binding = null
    viewModel.e()
    // Disposes the list subscription so later results no longer reach the released views.
    disposables.clear()
  }

  @SensorsDataInstrumented
  override fun onResume() {
    super.onResume()
    // Reloads from offset 0 and turns the spinner on, so the Success branch treats the result as a
    // refresh and replaces the list instead of appending.
    if (needsRefresh) {
      viewModel.loadFeedList(0)
      binding.userFeedRefresh.isRefreshing = true
      needsRefresh = false
    }
    FragmentTrackHelper.trackFragmentResume(this)
  }

  @SensorsDataInstrumented
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val requestFeedListSubscription = viewModel.feedSubject
      .hide()
      .observeOn(RxSchedulers.getScheduler())
      .subscribe { resource ->
        when (resource.state) {
          Loading -> {
          }
          Success -> {
            mStateHelper.showContent()
            resource.data?.let {
              // A showing spinner marks a reload from offset 0, so the page replaces the list;
              // otherwise it is the next page and is appended, e.g. 20 rows plus a 10-item page
              // gives 30.
              if (binding.userFeedRefresh.isRefreshing) {
                adapter.setNewData(it)
              } else {
                adapter.addData(it)
                adapter.notifyDataSetChanged()
              }
            }
            adapter.loadMoreComplete()
          }
          Empty -> {
            // Empty while rows are already shown means the last page was reached, so paging stops
            // instead of the empty view covering the list.
            if (adapter.data.isEmpty()) {
              mStateHelper.showEmpty()
            } else {
              mStateHelper.showContent()
              adapter.loadMoreEnd()
            }
          }
          is Failure -> {
            // The full-screen error only appears when nothing is listed; with rows shown, only the
            // load-more footer reports the failure.
            if (adapter.data.size == 0) {
              mStateHelper.showError()
            }

            adapter.loadMoreFail()
          }
        }

        // Runs for every state, so any result ends a pull or resume refresh.
        if (binding.userFeedRefresh.isRefreshing) {
          binding.userFeedRefresh.isRefreshing = false
        }
      }

    disposables.add(requestFeedListSubscription)
    // Starts the first request from offset 0 once the list listens, so its page can't come before.
    viewModel.loadFeedList(0)

    binding.toolbarTitle.text = StringUtils.convert(getString(R.string.use_feed_toobar_title))
    binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
    binding.toolbar.setNavigationOnClickListener(UserFeedBackClickListener(this, 0))

    val layoutManager = LinearLayoutManager(requireContext())
    binding.userFeedList.layoutManager = layoutManager
    binding.userFeedList.adapter = adapter

    // A pull starts a reload from offset 0 while the spinner is showing, so its result replaces
    // the list.
    ViewObservable(binding.userFeedRefresh, 1)
      .doOnNext { viewModel.loadFeedList(0) }
      .subscribe()

    binding.userFeedRefresh.setScollUpChild(binding.userFeedList)

    mStateHelper = StateHelper(binding.userFeedStatus).apply {
      setEmptyView(R.drawable.ic_empty_common, getString(R.string.feed_back_empty))
      setErrorView(getString(R.string.state_error), UserFeedBackClickListener(this@UserFeedBackFragment, 1))
    }

    adapter.setOnLoadMoreListener({
      // The next page starts at the current row count, e.g. 20 rows loaded asks from offset 20.
      viewModel.loadFeedList(adapter.data.size)
    }, binding.userFeedList)

    binding.userFeedList.addOnItemTouchListener(RecordItemClickListener(this, 6))
    binding.userFeedList.addOnItemTouchListener(RecordItemChildClickListener(this, 3))
    binding.feedbackSubmit.setOnClickListener(UserFeedBackClickListener(this, 2))
    FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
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
