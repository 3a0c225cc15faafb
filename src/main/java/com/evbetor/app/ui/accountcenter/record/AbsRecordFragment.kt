/*
 * Base fragment for record lists. It inflates the record layout and creates the view model on
 * attach, then the subclass's adapter on create. On view creation it binds that adapter to the
 * RecyclerView and follows the view model's status stream until the view is destroyed. Subclasses
 * supply createAdapter and initViews. initViews runs after the adapter is bound and before the
 * status subscription starts.
 */
package com.evbetor.app.ui.accountcenter.record

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.evbetor.app.BaseBindingVbFragment
import com.evbetor.app.FunctionWrapper
import com.evbetor.app.ad.AdUtils
import com.mirotro.academy.R
import app.ui.binding.RecordListBinding
import rx.scheduler.RxSchedulers

abstract class AbsRecordFragment : BaseBindingVbFragment<RecordListBinding>() {

    lateinit var mViewModel: AbsRecordViewModel
    lateinit var mAdapter: BaseSectionQuickAdapter<*, *>
    val viewModel get() = mViewModel
    val adapter get() = mAdapter

    final override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecordListBinding {
        return RecordListBinding.bind(inflater.inflate(R.layout.record_frag, container, false))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is created here, so it exists before onCreate and onViewCreated read it.
        // Each new attach replaces it with a fresh instance.
        mViewModel = AbsRecordViewModel(androidx.credentials.v_2.b())
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter must be set here, because onViewCreated reads the lateinit mAdapter, which
        // would throw if it were still unset.
        mAdapter = createAdapter()
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the subscriptions stops status events from reaching a view that no longer
        // exists.
        disposables.clear()
        mViewModel.e()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recordList.layoutManager = LinearLayoutManager(context)
        // The adapter is set on the list and then bound to it, so the load-more settings below
        // apply to this list.
        binding!!.recordList.adapter = mAdapter
        mAdapter.bindToRecyclerView(binding!!.recordList)
        mAdapter.disableLoadMoreIfNotFullPage()
        mAdapter.setEnableLoadMore(true)
        initViews()
        val status = mViewModel.statusSubject
        // Status events are observed on the scheduler from RxSchedulers. Errors go to the default
        // error consumer.
        val d = status.hide().observeOn(RxSchedulers.getScheduler())
            .subscribe(
                FunctionWrapper(16, `AbsRecordFragment$ensureSubscriber$mStatus$1`(this)),
                io.reactivex.internal.functions.Functions.ERROR_CONSUMER,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION
            )
        disposables.add(d)
    }

    abstract fun createAdapter(): BaseSectionQuickAdapter<*, *>
    abstract fun initViews()
}
