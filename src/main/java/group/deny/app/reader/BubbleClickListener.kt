package group.deny.app.reader

import android.content.SharedPreferences
import android.view.View

/**
 * The reader's first-run guide bubbles: a tapped bubble is hidden for good (kind 0 the catalogue
 * hint, kind 1 the settings hint).
 */
class BubbleClickListener(
    val preferences: SharedPreferences,
    val activity: ReaderActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val key = if (kind == 0) "bubble_guider_index" else "bubble_guider_setting"
        preferences.edit().putBoolean(key, true).apply()
        v.visibility = View.GONE
    }
}
