/*
 * Records analytics for a chapter unlock event. It logs a spent-credits event for the book through
 * c_2.mFbLogger, increments a persisted unlock counter that drives AppsFlyer milestone events, and
 * then tracks an unlock_content event with flags derived from the chapter detail.
 */
package group.deny.app.reader

import androidx.core.os.bundleOf
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.c_2
import event.ChapterUnlockEvent
import group.deny.app.analytics.AnalyticsTracker
import org.json.JSONObject

object ChapterUnlockedTracker : (ChapterUnlockEvent) -> Unit {
    override fun invoke(event: ChapterUnlockEvent) {
        val bookId = event.bookId
        c_2.mFbLogger.logEvent(
            bundleOf(
                "fb_content_type" to "product",
                "fb_content_id" to bookId
            ),
            "fb_mobile_spent_credits"
        )
        c_2.mPref.also { prefs ->
            val count = prefs.getInt("chapter_unlock_count", 0) + 1
            if (count == 10) {
                AppsFlyerLib.getInstance().logEvent(
                    c_2.mContext,
                    "chapter_unlock_10",
                    emptyMap()
                )
            } else if (count == 50) {
                AppsFlyerLib.getInstance().logEvent(
                    c_2.mContext,
                    "chapter_unlock_50",
                    emptyMap()
                )
            }
            prefs.edit().putInt("chapter_unlock_count", count).apply()
        }
        val detail = event.chapterDetail
        // True only when this chapter has vip 1 and either no previous chapter or a previous
        // chapter with vip 0; a previous chapter with vip 1 gives false.
        val isFirstLocked = detail.vip == 1 &&
                (detail.prevChapter == null || detail.prevChapter?.vip == 0)
        val isLast = detail.nextChapter == null
        AnalyticsTracker.track("unlock_content", JSONObject().apply {
            put("book_id", bookId)
            put("is_first_locked", isFirstLocked)
            put("is_last_chapter", isLast)
            put("chapter_code", detail.chapterCode)
            put("chapter_id", event.chapterId)
            put("is_batch", false)
            put("price",event.price)
            put("\$is_first_time",true)
        })
    }
}
