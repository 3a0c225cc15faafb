package notifications

import androidx.core.app.NotificationCompat

/** NotificationCompat.BigTextStyle with the long text as a property. */
class BigTextStyle : NotificationCompat.BigTextStyle() {
    var bigText: CharSequence? = null
        set(value) {
            field = value
            bigText(value)
        }
}
