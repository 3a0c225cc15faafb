package notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat

/**
 * Collects a notification's settings as properties, plus the raw [notification] whose fields
 * (icon, sound, lights, flags, ...) may be set directly; [build] makes the notification with
 * NotificationCompat.Builder.
 */
class NotificationBuilder(private val context: Context, private val channelId: String?) {
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var contentIntent: PendingIntent? = null
    var color: Int? = null
    var localOnly: Boolean = false
    var priority: Int = NotificationCompat.PRIORITY_DEFAULT
    var visibility: Int = NotificationCompat.VISIBILITY_PRIVATE
    var number: Int = 0
    var showWhen: Boolean = false

    /** A progress bar is shown when [progressMax] is above 0. */
    var progressMax: Int = 0
    var progress: Int = 0

    /** The notification the raw fields are written into. */
    val notification: Notification = Notification()

    private var style: NotificationCompat.Style? = null
    private var largeIcon: Bitmap? = null

    fun setStyle(style: NotificationCompat.Style?) {
        this.style = style
    }

    fun setLargeIcon(icon: Bitmap?) {
        largeIcon = icon
    }

    /** Sets or clears the flag bits of [mask] on the notification. */
    fun setFlag(mask: Int, value: Boolean) {
        notification.flags = if (value) notification.flags or mask else notification.flags and mask.inv()
    }

    fun build(): Notification {
        val raw = notification
        val builder = NotificationCompat.Builder(context, channelId ?: "")
            .setSmallIcon(raw.icon)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentIntent(contentIntent)
            .setDeleteIntent(raw.deleteIntent)
            .setTicker(raw.tickerText)
            .setLocalOnly(localOnly)
            .setPriority(priority)
            .setVisibility(visibility)
            .setNumber(number)
            .setShowWhen(showWhen)
            .setStyle(style)
            .setLargeIcon(largeIcon)
            .setDefaults(raw.defaults)
        color?.let { builder.setColor(it) }
        if (progressMax > 0) builder.setProgress(progressMax, progress, false)
        if (raw.`when` != 0L) builder.setWhen(raw.`when`)
        raw.sound?.let { builder.setSound(it) }
        raw.vibrate?.let { builder.setVibrate(it) }
        if (raw.ledOnMS != 0 || raw.ledOffMS != 0) builder.setLights(raw.ledARGB, raw.ledOnMS, raw.ledOffMS)
        val built = builder.build()
        built.flags = built.flags or raw.flags
        if (raw.sound != null) {
            built.audioStreamType = raw.audioStreamType
            built.audioAttributes = raw.audioAttributes
        }
        return built
    }

    companion object {
        /** Texts longer than 5120 characters are cut to that length. */
        @JvmStatic
        fun limitText(text: CharSequence?): CharSequence? =
            if (text != null && text.length > 5120) text.subSequence(0, 5120) else text
    }
}
