/*
 * Likes a comment before the server answers: it marks the row liked, adds one vote and redraws the
 * row, then sends the like. It does nothing for a missing row or a comment that is already liked.
 */
package com.evbetor.app.ui.bookdetail.comment

import com.chad.library.adapter.base.BaseQuickAdapter
import app.model.Comment

class LikeCommentAction(
    private val adapter: BaseQuickAdapter<*, *>?,
    private val position: Int,
    private val fragment: DetailCommentListFragment
) : () -> Unit {
    override fun invoke() {
        val item = adapter?.data?.get(position) as? Comment
        if (adapter != null && item != null && !item.u) {
            item.u = true
            item.voteNum += 1
            adapter.notifyItemChanged(adapter.headerLayoutCount + position)
            with(fragment.viewModel) {
                addDisposable(commentRepo.updateCommentLike(item.commentId).subscribe())
            }
        }
    }
}
