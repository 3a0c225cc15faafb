package com.evbetor.app.ui.bookdetail.comment

import android.view.View
import com.google.android.gms.measurement.internal.u_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R

class DeleteClickListener(val fragment: DetailCommentListFragment, val commentId: Int, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val dialog = u_2.g(
            fragment.getString(R.string.delete),
            fragment.getString(R.string.comment_delete_content),
            fragment.getString(R.string.cancel),
            fragment.getString(R.string.confirm)
        )
        // The action is built from the comment id and list position this listener was created
        // with.
        dialog.action = showMoreTipsAction(fragment, commentId, position)
        dialog.showDialog(fragment.childFragmentManager, "DeleteCommentDialog")
        // Highlight listeners are removed right after the dialog is shown.
        fragment.chapterHighlightDelegate?.removeAllListener()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
