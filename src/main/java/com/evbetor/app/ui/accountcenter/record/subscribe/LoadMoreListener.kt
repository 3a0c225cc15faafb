/*
 * Answers the adapter's load-more request by asking the matching fragment's view model for the
 * next page, with the number of rows already loaded as the offset; type picks the fragment as in
 * ActionClickListener.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe

import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter

class LoadMoreListener(
    private val fragment: Fragment,
    private val type: Int
) : BaseQuickAdapter.RequestLoadMoreListener {

    override fun onLoadMoreRequested() {
        when (type) {
            0 -> {
                (fragment as BatchSubscribeLogFragment).viewModel
                    .sizeSubject.onNext(fragment.mAdapter.data.size)
            }

            1 -> {
                val temp = fragment as ChapterSubscribeFragment
                // Header entries are left out so the offset counts only records: 3 headers and 20
                // records give 20.
                temp.viewModel.requestChapterSubscribeData(
                    temp.adapter.data.count { !it.isHeader },
                    temp.bookId
                )
            }
            else -> {
                val temp = fragment as SubscribeRecordFragment
                temp.mViewModel.requestCostBook(temp.mAdapter.data.size)
            }
        }
    }
}
