/*
 * Opens the "more" pop-up for one comment row, anchored to that row's more button through a
 * HighlightHandler. Report is always offered. Delete and its divider appear only when the
 * comment's userId equals v_2.H(). Both buttons carry the comment's id, and delete also carries
 * the row position. The handler is stored on the fragment as highlightHelper before it is shown.
 */
package com.evbetor.app.ui.bookdetail.comment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.credentials.v_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mirotro.academy.R
import com.mirotro.academy.R.id as ViewId
import group.deny.highlight.HighlightHandler
import app.model.Comment
import highlight.Constraints
import highlight.HighlightParameter

class ShowMoreTipsAction(
    private val adapter: BaseQuickAdapter<*, *>?,
    private val position: Int,
    private val fragment: DetailCommentListFragment,
    private val itemView: View
) : () -> Unit {

    override fun invoke() {
        // Returns without showing anything when the adapter is null or the row is not a Comment.
        val item = adapter?.data?.get(position) as? Comment ?: return

        val buttonMore = itemView.findViewById<View>(ViewId.comment_item_more)
        // The comment id, handed to both the delete and report listeners.
        val ruleTop = item.commentId
        // Only the author of a comment may delete it
        val isMine = item.userId == v_2.H()
        val contentView: View = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.comment_popup_more, null)
        val btnTooltipsDelete = contentView.findViewById<TextView>(ViewId.tooltips_delete)
        val btnTooltipsReport = contentView.findViewById<TextView>(ViewId.tooltips_report)
        val line = contentView.findViewById<View>(ViewId.tooltips_line)
        btnTooltipsDelete.visibility = if (isMine) View.VISIBLE else View.GONE
        // The divider is hidden together with the delete button, so report stands alone for
        // comments by other users.
        line.visibility = if (isMine) View.VISIBLE else View.GONE
        btnTooltipsDelete.setOnClickListener(DeleteClickListener(fragment, position, ruleTop))
        btnTooltipsReport.setOnClickListener(ReportClickListener(fragment, ruleTop))
        val highlight = HighlightHandler(fragment.requireActivity())
        highlight.setHighlightParameter {
            HighlightParameter().apply {
                highlightView = buttonMore
                tipsView = contentView
                constraints.clear()
                // Any existing placement constraints are replaced by the primary and secondary
                // ones combined.
                constraints.addAll(Constraints.primary.plus(Constraints.secondary))
            }
        }
        val controller = highlight.controller
        controller.highlightView.enableHighlight = false
        controller.highlightView.interceptBackPressed = true
        fragment.highlightHelper = highlight
        controller.show()
    }

}
