/*
 * Opens the comment report dialog for one comment id, with ReportCommentAction as its callback. It
 * then removes any highlight on the fragment and reports the click to analytics.
 */
package com.evbetor.app.ui.bookdetail.comment

import android.view.View
import com.evbetor.app.ui.comment.dialog.CommentReportDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReportClickListener(
    val fragment: DetailCommentListFragment,
    val commentId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val dialog = CommentReportDialog()
        dialog.callback = ReportCommentAction(fragment, commentId)
        dialog.show(fragment.childFragmentManager, null)
        fragment.highlightHelper?.remove()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
