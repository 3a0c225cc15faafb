/*
 * Opens a confirm dialog for deleting one comment, and confirming runs DeleteCommentAction with
 * the comment id and list position. Any highlight on the fragment is removed, and the click is
 * reported to analytics.
 */
package com.evbetor.app.ui.bookdetail.comment

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R

class DeleteClickListener(val fragment: DetailCommentListFragment, val commentId: Int, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val dialog = com.evbetor.app.ui.NormalDialog()
        dialog.arguments = android.os.Bundle().apply {
            putString("dia_title", fragment.getString(R.string.delete))
            putString("dia_desc", fragment.getString(R.string.comment_delete_content))
            putString("dia_negative", fragment.getString(R.string.cancel))
            putString("dia_positive", fragment.getString(R.string.confirm))
            putBoolean("dia_dismiss", true)
        }
        // The positive callback is attached before showDialog so it is already set when the dialog
        // appears.
        dialog.onPositive = DeleteCommentAction(fragment, commentId, position)
        dialog.showDialog(fragment.childFragmentManager, "DeleteCommentDialog")
        fragment.highlightHelper?.remove()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
