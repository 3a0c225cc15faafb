/*
 * Handles the report dialog's close and submit clicks, chosen by the action code given at
 * construction: 0 dismisses, and any other value submits.
 */
package com.evbetor.app.ui.comment.dialog

import android.view.View
import com.facebook.appevents.i_2

class ReportClickListener(private val dialog: CommentReportDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                // A checked id of -1 (nothing checked) or 0 blocks submission: the dialog stays
                // open and a prompt string is passed to i_2.u.
                if (dialog.mBinding.reportTypes.checkedRadioButtonId <= 0) {
                    i_2.u(dialog.requireContext(), "Please select your issue")
                } else {
                    dialog.callback?.invoke(dialog.issueType[dialog.mBinding.reportTypes.checkedRadioButtonId] ?: 100)
                    dialog.dismiss()
                }
            }
        }
    }
}
