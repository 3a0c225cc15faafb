package com.evbetor.app.ui.accountcenter.record.subscribe

import android.content.Context
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.evbetor.app.ui.accountcenter.record.AbsRecordFragment
import com.evbetor.app.ui.accountcenter.record.AbsRecordViewModel
import app.ui.binding.RecordListBinding
import rx.scheduler.SchedulerProvider

/**
 * Chapter subscription records for one book: clicks use listener type 0, and load-more and error
 * retry use type 1.
 */
class ChapterSubscribeFragment : AbsRecordFragment() {

    var bookId = 0

    override fun createAdapter(): BaseSectionQuickAdapter<*, *> {
        return ChapterSubscribeAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val records = viewModel.costBookSubject.hide()
            .observeOn(SchedulerProvider.scheduler())
            .subscribe { (adapter as ChapterSubscribeAdapter).addData(it as List<AbsRecordViewModel.Record>) }
        // Kept in disposables so the subscription ends along with the fragment's other ones.
        disposables.add(records)
        (binding as RecordListBinding).recordStatus.setErrorListener(ActionClickListener(this, 1))
        // bookId arrives as a String under "bookId", and toInt throws on non-numeric text. Without
        // the argument nothing is fetched and bookId stays 0. Asked once costBookSubject is
        // subscribed: a page answered before the view existed was lost (publish subjects).
        arguments?.getString("bookId")?.let { bid ->
            bookId = bid.toInt()
            viewModel.requestChapterSubscribeData(0, bookId)
        }
    }

    override fun initViews() {
        adapter.setOnLoadMoreListener(
            LoadMoreListener(this, 1),
            (binding as RecordListBinding).recordList
        )
        (binding as RecordListBinding).recordList.addOnItemTouchListener(RecordItemClickListener(this, 0))
    }

    override fun getPageName(): String = ""
}
