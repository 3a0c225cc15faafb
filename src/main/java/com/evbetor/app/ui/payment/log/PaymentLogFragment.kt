/*
 * Shows the recharge history as a list with a coin-balance header and loads it page by page.
 * onCreateView subscribes to the view model's row, state and message subjects before it asks for
 * the first page. The load-more and retry listeners ask for later pages using the loaded row
 * count. Rows are appended as they arrive, and each state then ends the current load and either
 * switches the status view or ends load-more. The subscriptions share one CompositeDisposable,
 * which is released along with the view model in onDestroy.
 */
package com.evbetor.app.ui.payment.log

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.common.config.PageState
import com.evbetor.app.ui.accountcenter.record.subscribe.SpacingItemDecoration
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import app.ui.binding.PaymentBinding
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONException
import org.json.JSONObject
import rx.scheduler.RxSchedulers

class PaymentLogFragment : Fragment(), ScreenAutoTracker {
    private val compositeDisposable = CompositeDisposable()
    private val mViewModel by lazy { PaymentLogViewModel(v_2.b()) }
    private lateinit var mBinding: PaymentBinding
    /**
     * Created once per fragment, not per view, so loaded rows and the header stay in it if the
     * view is rebuilt.
     */
    private val mAdapter: PaymentOrderAdapter by lazy { PaymentOrderAdapter() }
    fun getAdapter(): PaymentOrderAdapter = mAdapter
    fun getViewModel(): PaymentLogViewModel = mViewModel
    private val argumentKey = "coin_user"
    /**
     * Balance text shown in the header; only this class can set it, in onAttach.
     */
    var userCoin: String = "0"
        private set

    override fun getScreenUrl(): String{
        return "recharge_history"
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        return AdUtils.createJsonObject("\$title", "recharge_history")
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing key gives "0". With no arguments at all the chain yields null, and orEmpty
        // turns that into an empty string, so the header then shows nothing.
        userCoin = arguments?.getString(argumentKey, "0").orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = PaymentBinding.bind(inflater.inflate(R.layout.payment_sublog_frag, container, false))
        val layoutManager = LinearLayoutManager(context)
        mBinding.list.setHasFixedSize(true)
        mBinding.list.layoutManager = layoutManager
        val spacing = 4
        val spacingItemDecoration = SpacingItemDecoration(spacing)
        mBinding.list.addItemDecoration(spacingItemDecoration)
        mBinding.list.adapter = mAdapter

        // paymentOrder 订阅
        val paymentSubject = mViewModel.paymentSubject
        // Each emitted page is appended on the scheduler from RxSchedulers, so rows keep the order
        // in which pages are emitted.
        compositeDisposable.add(
            paymentSubject
                .hide()
                .observeOn(RxSchedulers.getScheduler())
                .doOnNext {
                    mAdapter.addData(it)
                }
                .subscribe()
        )
        // state 订阅
        val stateSubject = mViewModel.stateSubject
        compositeDisposable.add(
            stateSubject
                .hide()
                .observeOn(RxSchedulers.getScheduler())
                .subscribe {
                    // Every state, including LOADING, first marks the adapter's current load-more
                    // as complete.
                    mAdapter.loadMoreComplete()
                    when (it) {
                        PageState.COMPLETE -> mBinding.status.setStatus(3)
                        PageState.ERROR -> {
                            // The row count excludes the header. With only the header added,
                            // itemCount 1 minus 1 header is 0, so the status view is switched.
                            // When rows are already shown, an error leaves them in place.
                            if (mAdapter.itemCount - mAdapter.headerLayoutCount == 0) {
                                mBinding.status.setStatus(2)
                            }
                        }
                        PageState.EMPTY -> {
                            if (mAdapter.itemCount - mAdapter.headerLayoutCount == 0) {
                                mBinding.status.setStatus(1)
                            } else {
                                // An empty page after earlier rows means the log has ended, so the
                                // adapter stops offering load-more.
                                mAdapter.loadMoreEnd()
                            }
                        }
                        PageState.LOADING -> mBinding.status.setStatus(0)
                        else -> {
                            // do nothing
                        }
                    }
                }
        )
        val messageSubject = mViewModel.messageSubject
        compositeDisposable.add(
            messageSubject
                .hide()
                .observeOn(RxSchedulers.getScheduler())
                .subscribe {
                }
        )
        mAdapter.bindToRecyclerView(mBinding.list)
        mAdapter.disableLoadMoreIfNotFullPage()
        mAdapter.setEnableLoadMore(true)
        mAdapter.setOnLoadMoreListener(
            BaseQuickAdapter.RequestLoadMoreListener {
                // getData holds only the rows, not the header, so after 20 loaded rows the next
                // request passes 20.
                mViewModel.requestPaymentList(mAdapter.getData().size)
            },
            mBinding.list
        )
        // The header and the first request are added only while the adapter has no header. A
        // rebuilt view therefore reuses the existing header and rows instead of adding a second
        // header and reloading.
        if (mAdapter.headerLayoutCount == 0) {
            val header = LayoutInflater.from(requireContext()).inflate(R.layout.pay_log_header, mBinding.list.parent as ViewGroup, false)
            val coinView = header.findViewById<TextView>(R.id.user_coin)
            val convertView = header.findViewById<TextView>(R.id.user_coin_left)
            AdUtils.setConvertedText(convertView)
            coinView.text = userCoin
            mAdapter.addHeaderView(header)
            // The first page starts at offset 0; later pages use the loaded row count as the offset.
            // Asked once the subjects above are subscribed: a first page answered before the view
            // existed was lost (publish subjects).
            mViewModel.requestPaymentList(0)
        }
        mBinding.status.setErrorListener {
            // Retry marks load-more as failed and asks again from the current row count, so a
            // failed later page is retried rather than the first page.
            mAdapter.loadMoreFail()
            mViewModel.requestPaymentList(mAdapter.getData().size)
        }
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops delivering subject events to the adapter and status view.
        compositeDisposable.dispose()
        mViewModel.e()
    }
}
