/*
 * On tap, asks for confirmation before deleting a comment. It builds a NormalDialog whose title,
 * text and button labels each pass through StringUtils.toMsgUpdate. Its positive button is wired
 * to CommentDeleteAction for the given comment id and list position.
 */
package com.evbetor.app.ui.comment

import android.view.View
import com.evbetor.app.ui.NormalDialog
import com.mirotro.academy.R
import util.StringUtils

class CommentDeleteClickListener(
    private val fragment: CommentListFragment,
    private val commentId: Int,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog: NormalDialog = NormalDialog().apply {
            arguments = android.os.Bundle().apply {
                putString("dia_title", StringUtils.toMsgUpdate(fragment.getString(R.string.delete)))
                putString("dia_desc", StringUtils.toMsgUpdate(fragment.getString(R.string.comment_delete_content)))
                putString("dia_negative", StringUtils.toMsgUpdate(fragment.getString(R.string.cancel)))
                putString("dia_positive", StringUtils.toMsgUpdate(fragment.getString(R.string.confirm)))
                putBoolean("dia_dismiss", true)
            }
            onPositive =
                CommentDeleteAction(fragment, commentId, position)
        }
        dialog.showDialog(fragment.childFragmentManager, "DeleteCommentDialog")
        // Cleared after the dialog is shown; the safe call does nothing when no highlight is set.
        fragment.highLight?.remove()
    }
}
