package group.deny.app.analytics

import android.content.Context
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import notification.NotificationHelper
import org.json.JSONObject

/**
 * Whether the user allows notifications, as last read by putPushEnableAndAllowTrack; null before.
 */
@Volatile
internal var pushEnabled: Boolean? = null

/**
 * Properties added to every tracked event: the notification permission once it is known.
 */
internal fun getLongConnectionStatus(): JSONObject = JSONObject().apply {
    pushEnabled?.let { put("is_push_enable", it) }
}

/**
 * Reads the notification permission and stores it on the user profile, with tracking allowed.
 */
internal fun putPushEnableAndAllowTrack(context: Context) {
    val enabled = NotificationHelper(context).notificationManager.areNotificationsEnabled()
    pushEnabled = enabled
    SensorsDataAPI.sharedInstance()?.profileSet(
        JSONObject().apply {
            put("is_push_enable", enabled)
            put("allow_track", true)
        }
    )
}
