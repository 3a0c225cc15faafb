/*
 * Routes clicks on child views of a comment list item to actions built for that item's adapter
 * position. The like button first checks network availability and shows a formatted no-network
 * message when offline. Both the like and the more buttons then run their action only when v_2.H()
 * returns a positive value. Otherwise they open the login prompt in the fragment's child fragment
 * manager.
 */
package com.evbetor.app.ui.bookdetail.comment

import android.view.View
import androidx.credentials.v_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.mirotro.academy.R
import account.LoginPrompt
import util.StringUtils

class CommentItemChildClickListener(
    val fragment: DetailCommentListFragment
) : OnItemChildClickListener() {
    override fun onSimpleItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        val id = view?.id
        when (id) {
            R.id.comment_item_like -> {
                if (!StringUtils.isNetworkAvailable(fragment.requireContext().applicationContext)) {
                    val context = fragment.requireContext()
                    com.facebook.appevents.i_2.u(
                        context,
                        StringUtils.formatMessage(fragment.getString(R.string.no_network))
                    )
                    // Returning here means no like action is built and the login check never runs
                    // while offline.
                    return
                }
                val func = LikeCommentAction(adapter, position, fragment)

                // only signed-in users may act; otherwise ask to log in
                if (v_2.H() > 0) {
                    func()
                } else {
                    fragment.requireActivity()
                    LoginPrompt.show(fragment.childFragmentManager, null)
                }
            }

            R.id.comment_item_more -> {
                // view!! is reached only after its id matched this branch, so view cannot be null
                // here.
                val func = ShowMoreTipsAction(adapter, position, fragment, view!!)

                if (v_2.H() > 0) {
                    func()
                } else {
                    fragment.requireActivity()
                    LoginPrompt.show(fragment.childFragmentManager, null)
                }
            }
        }
    }
}
