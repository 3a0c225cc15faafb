/*
 * Handles the error-action tap on a record screen's status view, with behaviour picked by type: 0
 * leaves the batch log screen with a back press, 1 reloads the chapter records from offset 0 for
 * bookId, and any other type reloads the first page of the unlocked list.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe

import android.view.View
import androidx.fragment.app.Fragment
import app.ui.binding.RecordListBinding

class ActionClickListener(
    private val fragment: Fragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if type does not match the fragment passed
                // in, so each caller must pass the number of its own branch.
                val temp = fragment as BatchSubscribeLogFragment

                temp.activity?.onBackPressed()
            }

            1 -> {
                val temp = fragment as ChapterSubscribeFragment
                (temp.binding!! as RecordListBinding).recordStatus.setStatus(0)
                temp.viewModel.e()
                temp.viewModel.requestChapterSubscribeData(
                    0,
                    temp.bookId
                )
            }

            else -> {
                val temp = fragment as SubscribeRecordFragment
                temp.mBinding.paymentStatus.setStatus(0)
                temp.mViewModel.e()
                temp.mViewModel.requestCostBook(START_PAGE)

            }
        }
    }

    private companion object {
        private const val START_PAGE = 0
    }
}
