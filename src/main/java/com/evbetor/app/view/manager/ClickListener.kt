/*
 * Handles clicks for a UserActionDialog, with the action chosen by tag. With tag 0 the dialog is
 * dismissed first, and the view is then passed to the dialog's extra if that is a
 * View.OnClickListener. Every other tag passes the view to handleClick. When item is an
 * ActionDetail, it also records a popup click with that detail's id, type and both addresses.
 */
package com.evbetor.app.view.manager

import android.view.View
import app.model.ActionDetail
import group.deny.app.analytics.AnalyticsTracker

class ClickListener(val that: UserActionDialog, val tag: Int) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (tag) {
            0 -> {
                that.dismiss()
                (that.extra as View.OnClickListener?)?.onClick(view)
            }
            1 -> {

                that.handleClick(view)
                (that.item as ActionDetail?)?.apply {
                    AnalyticsTracker.trackPopupClick(
                        this.id.toString(),
                        "2",
                        this.type,
                        this.addr1,
                        this.addr2
                    )
                }
            }
            else -> {

                that.handleClick(view)
                (that.item as ActionDetail?)?.apply {
                    AnalyticsTracker.trackPopupClick(
                        this.id.toString(),
                        "2",
                        this.type,
                        this.addr1,
                        this.addr2
                    )
                }
            }
        }


    }


}
