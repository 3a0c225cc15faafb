/*
 * Routes a click on a cover header view to one of the header's three optional callbacks, chosen by
 * kind.
 */
package com.evbetor.app.ui.bookdetail.epoxy_models

import android.view.View

class BookDetailCoverHeaderClickListener(
    val header: BookDetailCoverHeaderItem,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only 0 and 1 are matched; any other kind, including a negative one, falls through to the
        // reward callback.
        when (kind) {
            0 -> {
                header.shareListener?.invoke()
            }
            1 -> {
                header.praiseListener?.invoke()
            }
            else -> {
                header.rewardListener?.invoke()
            }
        }
    }
}
