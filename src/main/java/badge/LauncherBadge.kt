package badge

import android.content.Context
import android.content.Intent

/**
 * The unread count on the launcher icon. Android has no common badge API: the count goes out in
 * the BADGE_COUNT_UPDATE broadcast that several launchers read; 0 clears the badge.
 */
object LauncherBadge {

    @JvmStatic
    fun apply(context: Context, count: Int) {
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
        intent.putExtra("badge_count", count)
        intent.putExtra("badge_count_package_name", context.packageName)
        intent.putExtra("badge_count_class_name", launcher.className)
        context.sendBroadcast(intent)
    }
}
