package com.evbetor.app.ui.comment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/** Sends the report of commentId with the type picked in the report dialog. */
class CommentReportAction(private val fragment: CommentListFragment, private val commentId: Int) : (Int) -> Unit {
    override fun invoke(type: Int) = fragment.reportComment(commentId, type)
}

/** Deletes commentId, shown at position, once the delete dialog is confirmed. */
class CommentDeleteAction(
    private val fragment: CommentListFragment,
    private val position: Int,
    private val commentId: Int
) : () -> Unit {
    override fun invoke() = fragment.deleteComment(position, commentId)
}

/** Likes the comment of the row at position. */
class CommentLikeAction(
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int,
    private val fragment: CommentListFragment
) : () -> Unit {
    override fun invoke() = fragment.onVoteClick(adapter, position)
}

/** Opens the more menu of the row at position. */
class CommentMoreAction(
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int,
    private val fragment: CommentListFragment,
    private val view: View?
) : () -> Unit {
    override fun invoke() {
        if (view != null) fragment.onMoreClick(adapter, position, view)
    }
}
