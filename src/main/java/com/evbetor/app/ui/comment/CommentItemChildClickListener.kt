/*
 * Dispatches taps on a comment row's child views, which CommentListAdapter registers. The like
 * view sends a CommentLikeAction through CommentListFragment.performAction. The more view sends a
 * CommentMoreAction anchored to the tapped view.
 */
package com.evbetor.app.ui.comment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.facebook.appevents.i_2
import com.mirotro.academy.R
import util.StringUtils

class CommentItemChildClickListener(
    private val fragment: CommentListFragment
) : OnItemChildClickListener() {
    override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // A null view or any other id matches no branch and does nothing.
        when (view?.id) {
            R.id.comment_item_like -> {
                // Only liking is gated on network access; with none, the no_network message goes
                // to i_2.u and no action runs.
                if (!StringUtils.isNetworkAvailable(fragment.context)) {
                    i_2.u(fragment.requireContext(), fragment.getString(R.string.no_network))
                } else {
                    CommentListFragment.performAction(
                        fragment,
                        CommentLikeAction(adapter, position, fragment)
                    )
                }
            }
            R.id.comment_item_more -> {
                CommentListFragment.performAction(
                    fragment,
                    CommentMoreAction(adapter, position, fragment, view)
                )
            }
        }
    }
}
