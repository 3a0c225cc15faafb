/*
 * Clickable text span over the range start to end, optionally underlined; a click branches on
 * index, then reports the click to the Sensors analytics auto-tracker.
 */
package com.evbetor.app.ui.bookdetail.comment

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import span.ClickSpan

class ColorSpan(start: Int, end: Int, val index: Int, underlineText: Boolean) :
    ClickSpan(start, end, underlineText) {

    override fun onClick(widget: View) {
        when (index) {
            0 -> {
            }

            1 -> {
            }

            2 -> {
            }

            3 -> {
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
