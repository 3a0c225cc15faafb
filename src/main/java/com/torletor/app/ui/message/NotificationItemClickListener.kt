/*
 * Dispatches a click on a NotificationItem view: type 0 passes the message to the item's listener,
 * and every other type passes message and view to its action listener.
 */
package com.torletor.app.ui.message

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NotificationItemClickListener(
    private val item: NotificationItem,
    private val clickType: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                item.listener?.invoke(item.message)
                // Tracking runs after the null-safe call, so the click is recorded even without a
                // listener.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                item.actionListener?.invoke(item.message, view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
