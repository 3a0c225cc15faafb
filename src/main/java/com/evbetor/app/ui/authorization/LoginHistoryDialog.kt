/*
 * Shows past logins in a centred dialog. onCreateView starts the view model's history feed and
 * builds the list with its adapter. onViewCreated subscribes to the view model's subject and hands
 * each list to the adapter. onDestroyView calls the view model's e() and clears the subscriptions.
 * Other lifecycle callbacks report to analytics.
 */
package com.evbetor.app.ui.authorization

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.v_2
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.mirotro.academy.R
import io.reactivex.disposables.CompositeDisposable
import rx.scheduler.RxSchedulers

class LoginHistoryDialog : DialogFragment() {

  lateinit var mRecyclerView: RecyclerView

  lateinit var mAdapter: LoginHistoryAdapter

  /**
   * Created lazily on first use in onCreateView. It then lives as long as the fragment instance,
   * across view recreations.
   */
  private val mViewModel by lazy { LoginHistoryViewModel(v_2.r0()) }

  private val disposables = CompositeDisposable()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val view = inflater.inflate(R.layout.dialog_login_history, container, false)
    // The feed starts before onViewCreated subscribes. That works because the subject replays its
    // latest list to a late subscriber.
    mViewModel.observerHistoryUser()
    mRecyclerView = view.findViewById(R.id.login_history_list)
    mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
    mRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
    mAdapter = LoginHistoryAdapter(requireContext())
    mRecyclerView.adapter = mAdapter
    return view
  }

  override fun onDestroyView() {
    super.onDestroyView()
    mViewModel.e()
    // clear() rather than dispose() keeps the container usable if the view is created again.
    disposables.clear()
  }

  override fun onStart() {
    super.onStart()
    dialog?.let {
      // After super.onStart the dialog exists, so its window can be sized. For example, a 1080 px
      // wide screen gives a dialog 864 px wide with wrapped height.
      val screenWidth = resources.displayMetrics.widthPixels
      it.window?.setLayout((0.8f * screenWidth).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
      it.window?.setGravity(Gravity.CENTER)
    }
  }

  @SensorsDataInstrumented
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // hide() keeps the subject's identity from downstream, so values cannot be pushed into it
    // through this chain.
    disposables.add(
        mViewModel.historySubject
            .hide()
            .observeOn(RxSchedulers.getScheduler())
            .doOnNext { mAdapter.setNewData(it) }
            .subscribe())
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
