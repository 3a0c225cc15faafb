package com.evbetor.app.ui.comment

import android.view.View
import com.google.android.gms.measurement.internal.u_2
import com.evbetor.app.ui.NormalDialog
import com.mirotro.academy.R
import util.StringUtils

class CommentDeleteClickListener(
    private val fragment: CommentListFragment,
    private val commentId: Int,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog: NormalDialog = u_2.g(
            StringUtils.toMsgUpdate(fragment.getString(R.string.delete)),
            StringUtils.toMsgUpdate(fragment.getString(R.string.comment_delete_content)),
            StringUtils.toMsgUpdate(fragment.getString(R.string.cancel)),
            StringUtils.toMsgUpdate(fragment.getString(R.string.confirm))
        ).apply {
            // Deletion happens only through this positive action; the click itself deletes
            // nothing.
            positiveAction =
                CommentDeleteAction(fragment, commentId, position)
        }
        dialog.showDialog(fragment.childFragmentManager, "DeleteCommentDialog")
        // highLight may be null; it is removed once the dialog is up.
        fragment.highLight?.remove()
    }
}
