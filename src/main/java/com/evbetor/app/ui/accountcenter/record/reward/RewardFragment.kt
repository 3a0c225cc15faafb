package com.evbetor.app.ui.accountcenter.record.reward

import android.content.Context
import android.os.Bundle
import android.view.View
import com.facebook.internal.u0
import com.evbetor.app.ui.accountcenter.record.AbsRecordFragment
import rx.scheduler.RxSchedulers
import app.ui.binding.RecordListBinding
import com.evbetor.app.ui.accountcenter.record.AbsRecordViewModel

class RewardFragment : AbsRecordFragment() {

    override fun getPageName(): String {
        return ""
    }

    override fun initViews() {
        // Reaching the end of recordList calls loadMore for the next page.
        adapter.setOnLoadMoreListener({ loadMore() }, (binding as RecordListBinding).recordList)
    }

    override fun createAdapter() = RewardAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records arrive on RxSchedulers.scheduler, and the subscription is held in disposables
        // with the fragment's others.
        disposables.add(viewModel.rewardSubject.hide()
            .observeOn(RxSchedulers.getScheduler())
            .subscribe { rewardRecordsFunction(it) })

        (binding as RecordListBinding).recordStatus.setErrorListener(u0(this, 7))
        // Asked once rewardSubject is subscribed: a page answered before the view existed was lost.
        viewModel.requestRewardData(0)
    }

    /** The next page starts after the records already shown (month headers are not records). */
    private fun loadMore() = viewModel.requestRewardData(adapter.data.count { !it.isHeader })

    private fun rewardRecordsFunction(records: Any) =
        (adapter as RewardAdapter).addData(records as List<AbsRecordViewModel.Record>)


}
