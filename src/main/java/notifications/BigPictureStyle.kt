package notifications

import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat

/** NotificationCompat.BigPictureStyle with the picture and large icon as properties. */
class BigPictureStyle : NotificationCompat.BigPictureStyle() {
    var picture: IconCompat? = null
        set(value) {
            field = value
            bigPicture(value?.bitmap)
        }

    var bigLargeIcon: IconCompat? = null

    /** When set, the large icon is replaced by [bigLargeIcon] (none when null) while expanded. */
    var bigLargeIconSet: Boolean = false
        set(value) {
            field = value
            if (value) bigLargeIcon(bigLargeIcon?.bitmap)
        }
}
