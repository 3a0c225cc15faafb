/*
 * Dispatches a click on a NotificationActiveItem view by the click type fixed at construction: 0
 * calls the item's listener with its message, 1 calls its action listener with message and view,
 * and any other value expands.
 */
package com.torletor.app.ui.message

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class NotificationActiveClickListener(
    private val item: NotificationActiveItem,
    private val clickType: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                item.listener?.invoke(item.message)
                // The click is tracked after the callback, even when the listener is null; the
                // expand branch tracks nothing here.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                item.actionListener?.invoke(item.message, view)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> NotificationActiveItem.onExpandClick(item, view)
        }
    }
}
