/*
 * Shows a coupon list in one of two modes, picked by the "type" argument: type 1 has a toolbar
 * menu, and type 2 pages through results. onViewCreated subscribes to two view model streams,
 * sends the first request, and wires the toolbar, refresh, list and status listeners. Those
 * listener classes call back into this fragment's public fields. Both subscriptions are cleared in
 * onDestroyView.
 */
package com.evbetor.app.ui.coupon

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.l_2
import sc.ErrorInfo
import sc.ExtensionType
import com.evbetor.app.domain.LoadState
import com.evbetor.app.domain.Loading
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.evbetor.app.ui.bookdetail.epoxy_models.BookDetailClickListener
import com.evbetor.app.widget.ScrollChildSwipeRefreshLayout
import com.evbetor.app.widget.StatusLayout
import com.mirotro.academy.R
import io.reactivex.disposables.CompositeDisposable
import kotterknife.bindView
import rx.scheduler.RxSchedulers
import strings.toDisplayText

class CouponListFragment : Fragment() {

    /**
     * Stays 1 when there are no arguments or no "type" key.
     */
    var couponType = 1

    val adapter = CouponListAdapter()
    /**
     * lazy reads couponType once, at first access, so a later change to couponType does not reach
     * the view model.
     */
    val mViewModel: CouponViewModel by lazy {
        CouponViewModel(
            androidx.credentials.v_2.n(),
            couponType
        )
    }
    private val disposables = CompositeDisposable()
    val mViewRefresh: ScrollChildSwipeRefreshLayout by bindView(R.id.coupon_list_refresh)
    val mViewList: RecyclerView by bindView(R.id.coupon_list_view)
    val mViewStatus: StatusLayout by bindView(R.id.coupon_list_status)
    val toolbar: Toolbar by bindView(R.id.toolbar)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            couponType = it.getInt("type", couponType)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.coupon_list_frag, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes both subscriptions but leaves the container usable, so a recreated view
        // can add new ones.
        mViewModel.e()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Status codes: 0 loading, 1 empty, 2 error, 3 content
        disposables.add(mViewModel.validListSubject.hide().observeOn(RxSchedulers.getScheduler()).subscribe { (state, data) ->
            when (state) {
                Loading -> mViewStatus.setStatus(0)
                // In this state, type 1 always shows status 1. Type 2 picks status 1 or 3 by
                // whether the adapter holds any rows, then ends paging with loadMoreEnd.
                LoadState -> {
                    mViewRefresh.setRefreshing(false)
                    if (couponType == 1) {
                        mViewStatus.setStatus(1)
                    } else {
                        if (adapter.data.size == 0) {
                            mViewStatus.setStatus(1)
                        } else {
                            mViewStatus.setStatus(3)
                        }
                        adapter.loadMoreEnd()
                    }
                }
                ExtensionType -> {
                    // While a load-more is running, the records are appended, with null treated as
                    // an empty list; otherwise they replace the whole list.
                    if (adapter.isLoading) {
                        adapter.addData(data as List<CouponViewModel.Record>? ?: listOf())
                    } else {
                        adapter.setNewData(data as List<CouponViewModel.Record>?)
                    }
                    mViewRefresh.setRefreshing(false)
                    adapter.loadMoreComplete()
                    mViewStatus.setStatus(3)
                }
                is ErrorInfo -> {
                    // Resets both the paging footer and the pull-to-refresh spinner before showing
                    // the error status.
                    adapter.loadMoreFail()
                    mViewRefresh.setRefreshing(false)

                    l_2.m(requireContext(), state.message, state.code)
                    mViewStatus.setStatus(2)
                }
            }
        })
        // Issued after the subscription above, so the handler is in place for this request's
        // states.
        mViewModel.requestByType()

        // Each item reloads the list and fills a CouponDialog from that item. An empty title or
        // desc hides its view. time is taken as seconds and multiplied by 1000 for milliseconds,
        // e.g. 1 becomes 1000.
        disposables.add(mViewModel.loseListSubject.hide().observeOn(RxSchedulers.getScheduler()).subscribe {
            mViewModel.requestByType()
            val dialog = CouponDialog(requireContext())
            dialog.show()
            dialog.titleView!!.visibility = if (it.title.isEmpty()) View.GONE else View.VISIBLE
            dialog.descView!!.visibility = if (it.desc.isEmpty()) View.GONE else View.VISIBLE

            dialog.titleView!!.text = it.title.toDisplayText()
            (dialog.descView as TextView).text = it.desc.toDisplayText()
            dialog.context?.let { ctx ->
                (dialog.timeView as TextView).text = String.format(
                    ctx.getString(R.string.coupon_time_format),
                    kotlin.reflect.v_2.formatDate(it.time * 1000L, "yyyy-MM-dd")
                ).toDisplayText()
                (dialog.benefitsFlag as TextView).text =
                    if (it.actionText.isEmpty()) ctx.getString(R.string.coupon_popup_dialog_close)
                        .toDisplayText() else it.actionText

            }
            (dialog.closeView as View).visibility =
                if (it.closeText.isEmpty()) View.GONE else View.VISIBLE
            dialog.actionView!!.setOnClickListener(
                BookDetailClickListener(
                    dialog,
                    1,
                    it
                )
            )
        })

        // Type 1 keeps the coupon title and gets the menu whose hint item opens
        // LoseCouponActivity; type 2 replaces the title.
        toolbar.title = getString(R.string.coupon_title).toDisplayText()
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener(CouponClickListener(this, 0))
        if (couponType == 1) {
            toolbar.inflateMenu(R.menu.coupon_list_title_menu)
            toolbar.setOnMenuItemClickListener(CouponListListener(this))
        } else {
            toolbar.title = getString(R.string.coupon_lose_title).toDisplayText()
        }
        adapter.setNewData(ArrayList())
        mViewRefresh.setScollUpChild(mViewList)
        mViewRefresh.setOnRefreshListener(CouponListListener(this))
        (mViewList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        mViewList.adapter = adapter
        adapter.setNewData(ArrayList())
        mViewList.layoutManager = LinearLayoutManager(context)
        mViewList.addItemDecoration(SpacingItemDecoration(1))
        mViewList.addOnItemTouchListener(CouponItemClickListener(this))
        // Only type 2 pages; CouponListListener asks for the next page using the current row count
        // as the offset.
        if (couponType == 2) {
            adapter.setEnableLoadMore(true)
            adapter.setOnLoadMoreListener(CouponListListener(this), mViewList)
        }
        // Retry from the error view goes through action 1, which shows loading and requests again.
        mViewStatus.setErrorListener(CouponClickListener(this, 1))

    }

}
