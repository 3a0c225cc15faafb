/*
 * Shows a paged, pull-to-refresh list of messages backed by MessageViewModel. The first page is
 * requested on attach with offset 0. A refresh asks for offset 0 again, and load-more asks from
 * the count of items already held. Results arrive as Resource values on mMessageList, which is
 * observed on the main thread from onViewCreated and handled by setupList. setupList replaces or
 * appends data depending on whether the refresh spinner is showing. Both this fragment's
 * subscription and the view model's disposables are cleared in onDestroyView, so a recreated view
 * subscribes afresh.
 */
package com.evbetor.app.ui.message

import com.torletor.app.ui.message.MessageViewModel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.core.data.model.Message
import com.evbetor.app.domain.LoadState
import com.evbetor.app.domain.Resource
import com.evbetor.app.util.AppUtils
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.mirotro.academy.R

import d2.n.h

import i.m.a.c.e.m.v.AppHelpers

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class MessageFragment : Fragment() {

  companion object

  private val mViewList: RecyclerView by h.t(this, R.id.message_list_view)

  private val mViewStatus: StatusLayout by h.t(this, R.id.message_list_status)

  private val mViewRefresh: ScrollChildSwipeRefreshLayout by h.t(this, R.id.message_list_refresh)

  private val mViewToolbar: Toolbar by h.t(this, R.id.toolbar)


  /**
   * Created once per fragment instance on first use, which is in onAttach, before any view exists.
   */
  private val mViewModel: MessageViewModel by lazy { MessageViewModel(AppUtils.provideMessageRepository()) }
  private val mAdapter: MessageListAdapter by lazy { MessageListAdapter(requireContext()) }
  /**
   * Holds only the view-bound subscription, and is cleared rather than disposed so it can accept a
   * new subscription when the view is recreated.
   */
  private val compositeDisposable = CompositeDisposable()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.message_list_frag, container, false)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    mViewModel.requestMessages(0)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Disposes whatever the view model has registered in mDisposables, so its work does not
    // outlive this view.
    mViewModel.mDisposables.clear()
    compositeDisposable.clear()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // hide() exposes only the Observable side, so this fragment cannot emit into mMessageList.
    val subscribe = mViewModel.mMessageList.hide()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::setupList)
    compositeDisposable.add(subscribe)

    mViewToolbar.title = getString(R.string.message_toolbar_title)
    mViewToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
    mViewToolbar.setNavigationOnClickListener { activity?.finish() }

    mAdapter.setNewData(arrayListOf())
    mViewRefresh.setScollUpChild(mViewList)
    mViewRefresh.setOnRefreshListener { mViewModel.requestMessages(0) }
    // Must come before the adapter is attached, because RecyclerView refuses to change stable ids
    // once the adapter has observers.
    mAdapter.setHasStableIds(true)
    mViewList.adapter = mAdapter
    mViewList.layoutManager = LinearLayoutManager(context)
    // The next page starts at the number of items already held, so with 20 loaded the request
    // offset is 20.
    mAdapter.setOnLoadMoreListener({ mViewModel.requestMessages(mAdapter.data.size) }, mViewList)
    mViewStatus.emptyView.findViewById<ImageView>(R.id.imageView5).setImageResource(R.drawable.ic_empty_common)
  }

  /**
   * Drives the status view, adapter and spinner from one Resource. A refresh replaces items and a
   * load-more appends them, and every non-loading state ends by stopping the spinner.
   */
  private fun setupList(d1: Resource<List<Message>>) {
    d1.data.toString()
    when (d1.status) {
      LoadState.LOADING -> mViewStatus.setStatus(0)
      LoadState.SUCCESS -> {
        val data = d1.data
        if (data != null) {
          // Resets the load-more footer before deciding whether paging has reached its end.
          mAdapter.loadMoreComplete()
          // An empty page gives status 1 when the adapter holds nothing yet or a refresh is
          // running, and clears the list; otherwise it marks the end of loading more.
          if (data.isEmpty()) {
            if (mAdapter.data.size == 0 || mViewRefresh.isRefreshing) {
              mAdapter.setNewData(data)
              mViewStatus.setStatus(1)
            } else {
              mViewStatus.setStatus(3)
              mAdapter.loadMoreEnd()
            }
          } else {
            mViewStatus.setStatus(3)
            if (mViewRefresh.isRefreshing) {
              mAdapter.setNewData(data)
            } else {
              mAdapter.addData(data)
            }
          }
        } else {
          // A success carrying no list is treated as the end of paging.
          mAdapter.loadMoreEnd()
        }
        mViewRefresh.isRefreshing = false
      }
      LoadState.FAILED -> {
        // On failure, items already shown are kept; only the footer is set to its failed state and
        // the spinner is stopped.
        AppHelpers.P1(context, d1.message)
        mAdapter.loadMoreFail()
        mViewRefresh.isRefreshing = false
      }
    }
  }
}
