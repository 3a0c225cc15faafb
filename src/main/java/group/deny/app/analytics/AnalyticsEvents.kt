/*
 * Writes each home-page click to the debug log as one line under a fixed tag; these methods send
 * nothing to an analytics service.
 */
package group.deny.app.analytics

import android.util.Log

/** Click events of the home page, written to the log. */
object AnalyticsEvents {
    private const val TAG = "AnalyticsEvents"

    @JvmStatic
    fun trackBookClick(
        sectionId: Int,
        position: Int,
        sectionName: String?,
        page: String,
        recommendId: String?,
        bookId: String,
    ) {
        // A null sectionName or recommendId prints as the text "null" in the line.
        Log.d(TAG, "book_click page=$page section=$sectionId/$sectionName position=$position recommend=$recommendId book=$bookId")
    }

    @JvmStatic
    fun trackItemClick(id: String, trackType: String, trackName: String, trackPosition: Int) {
        Log.d(TAG, "item_click id=$id type=$trackType name=$trackName position=$trackPosition")
    }
}
