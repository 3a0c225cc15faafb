/*
 * Shows the paged list of unlocked records. onCreateView inflates the binding, and onViewCreated
 * wires the list, load-more and retry, then subscribes on the RxSchedulers scheduler to three view
 * model subjects: rewardSubject appends records, statusSubject drives the status view, and
 * dataSubject passes a string on. The subscriptions are held in disposables and cleared in
 * onDestroyView, so later emissions no longer reach the released binding.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.v_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.appevents.i_2
import com.evbetor.app.ad.AdUtils
import com.evbetor.app.common.config.PageState
import com.evbetor.app.ui.accountcenter.record.AbsRecordViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.mirotro.academy.R
import app.ui.binding.PaymentListBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import model.SubscribeRecord
import org.json.JSONObject
import rx.scheduler.RxSchedulers

class SubscribeRecordFragment : Fragment(),
    ScreenAutoTracker {

    /**
     * The analytics SDK's screen tracking reads this screen name; the escaped "$title" key is a
     * literal dollar sign, not a template.
     */
    override fun getScreenUrl(): String {
        return "unlocked"
    }

    override fun getTrackProperties(): JSONObject? {
        return AdUtils.createJsonObject("\$title", "unlocked")
    }

    private val disposables = CompositeDisposable()

    /**
     * Built on first access and kept for the fragment's lifetime, so a recreated view reuses the
     * same instance.
     */
    val mViewModel: AbsRecordViewModel by lazy {
        AbsRecordViewModel(v_2.b())
    }

    val mAdapter: SubscribeRecordAdapter by lazy {
        SubscribeRecordAdapter(R.layout.item_subscribe_record, arrayListOf())
    }

    lateinit var mBinding: PaymentListBinding
    /**
     * Alias for the same lazy instance as mAdapter; viewModel below works the same way for
     * mViewModel.
     */
    val adapter get() = mAdapter
    val viewModel get() = mViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mBinding is lateinit, so any listener that touches it before onCreateView has run throws
        // UninitializedPropertyAccessException.
        mBinding =
            PaymentListBinding.bind(
                inflater.inflate(
                    R.layout.payment_sublog_frag,
                    container,
                    false
                )
            )
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the subscriptions but keeps the composite usable, so the next
        // onViewCreated can add new ones; dispose() would make later additions dispose
        // immediately.
        disposables.clear()
        mViewModel.e()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.paymentList.layoutManager = LinearLayoutManager(context)
        mBinding.paymentList.addItemDecoration(SpacingItemDecoration(0))
        mBinding.paymentList.adapter = mAdapter
        // The adapter must be bound before disableLoadMoreIfNotFullPage, which works on the bound
        // RecyclerView.
        mAdapter.bindToRecyclerView(mBinding.paymentList)
        mAdapter.disableLoadMoreIfNotFullPage()
        mAdapter.setEnableLoadMore(true)

        mBinding.paymentList.addOnItemTouchListener(RecordItemClickListener(this, 1))
        mBinding.paymentList.addOnItemTouchListener(RecordItemChildClickListener(this, 0))
        // Type 2 falls into the else branch of LoadMoreListener, and likewise of
        // ActionClickListener below; both cast to SubscribeRecordFragment.
        mAdapter.setOnLoadMoreListener(LoadMoreListener(this, 2), mBinding.paymentList)
        mBinding.paymentStatus.setErrorListener(ActionClickListener(this, 2))
        disposables.add(
            mViewModel.rewardSubject.hide().observeOn(RxSchedulers.getScheduler()).subscribe(
                RxWrapper(5){
                    // Each page is appended after the existing rows, so the adapter's size becomes
                    // the next offset LoadMoreListener asks for.
                    mAdapter.addData(it as List<SubscribeRecord>)
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))

        // Status codes: 0 loading, 1 empty, 2 error, 3 content
        disposables.add(
            mViewModel.statusSubject.hide()
                .observeOn(RxSchedulers.getScheduler()).subscribe(RxWrapper(6) {
                // Runs for every status, so the load-more footer stops spinning whatever the
                // outcome.
                mAdapter.loadMoreComplete()
                when(it as PageState){
                    PageState.LOADING -> mBinding.paymentStatus.setStatus(0)
                    PageState.COMPLETE -> mBinding.paymentStatus.setStatus(3)
                    // EMPTY with no data rows shows the empty state; EMPTY after rows exist means
                    // no further pages, so load-more is turned off instead.
                    PageState.EMPTY -> if (mAdapter.itemCount - mAdapter.headerLayoutCount == 0) {
                        mBinding.paymentStatus.setStatus(
                            1
                        )
                    } else {
                        mAdapter.setEnableLoadMore(false)
                    }
                    // An ERROR on a later page leaves the loaded rows visible and changes no
                    // status.
                    PageState.ERROR -> if (mAdapter.itemCount - mAdapter.headerLayoutCount == 0) mBinding.paymentStatus.setStatus(
                        2
                    )
                    else -> {
                    }
                }
                // RxWrapper takes a Function1<Any?, Any?>, so the block ends with an explicit Unit
                // value.
                Unit
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )

        disposables.add(
            mViewModel.dataSubject.hide().observeOn(RxSchedulers.getScheduler()).subscribe(
                RxWrapper(7){
                    // The emitted value is cast to a nullable String; requireContext throws if the
                    // fragment is no longer attached.
                    i_2.u(requireContext(), it as String?)
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
            )
        )
        // The first page is asked once the view model's subjects are subscribed: a page answered
        // before the view existed was lost (publish subjects).
        mAdapter.setNewData(arrayListOf())
        mViewModel.requestCostBook(START_PAGE)
    }

    companion object {
        /**
         * Offset 0, the same value LoadMoreListener passes when the adapter holds no rows.
         */
        private const val START_PAGE = 0
    }
}
