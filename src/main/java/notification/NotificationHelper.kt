package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Access to the app's notification settings, e.g. whether the user allows notifications.
 */
class NotificationHelper(context: Context) {

    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    val manager: NotificationManagerCompat get() = notificationManager
}
