/*
 * Selects and enables the report dialog's submit button as soon as any report option is checked,
 * whichever one it is.
 */
package com.evbetor.app.ui.comment.dialog

import android.widget.RadioGroup

class ReportCheckedListener(private val dialog: CommentReportDialog) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        dialog.mBinding.reportButton.isSelected = true
        dialog.mBinding.reportButton.isEnabled = true
    }
}
