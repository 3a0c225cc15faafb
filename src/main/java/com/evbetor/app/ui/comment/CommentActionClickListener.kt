/*
 * Handles a tap on a comment action in one of two modes chosen by actionType. Type 0 opens the
 * report dialog for the comment at position. Any other value switches the comment pager to the
 * page at position.
 */
package com.evbetor.app.ui.comment

import android.view.View
import androidx.fragment.app.Fragment
import com.evbetor.app.ui.comment.dialog.CommentReportDialog

class CommentActionClickListener(
    private val position: Int,
    private val actionType: Int,
    private val fragment: Fragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                // The cast throws unless type 0 comes with a CommentListFragment and every other
                // type with a CommentFragment.
                val listFragment = fragment as CommentListFragment
                CommentReportDialog().apply {
                    callback =
                        CommentReportAction(listFragment, position)
                    show(listFragment.childFragmentManager, null)
                }
                listFragment.highLight?.remove()
            }
            else -> {
                (fragment as CommentFragment).run {
                    mViewPager.currentItem = position
                }
            }
        }
    }
}
