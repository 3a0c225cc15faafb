/*
 * Holds the state of one book download and reports its progress as a notification. Bound clients
 * get the DownloadBinder, which resets currentIndex and queues a DownloadTask on a single-thread
 * executor. Queued downloads therefore run one at a time in submission order. The mutable fields
 * are shared between the binder and the service, and listeners keeps callbacks per book id.
 * updateNotification turns a chapter index into a percentage of chapterCount - 1, creating the
 * channel on Android O and later and reusing one builder for every update.
 */
package com.evbetor.app.service

import android.app.ActivityOptions
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.util.SparseArray
import androidx.appcompat.app.MainThreadHandler
import androidx.credentials.v_2
import com.facebook.gamingservices.b_2
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.elritix.data.BookDataRepository
import com.mirotro.academy.R
import notifications.NotificationBuilder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BookDownloadService : Service() {

    /**
     * Created on the first updateNotification call and reused afterwards, so later updates change
     * the same builder.
     */
    var notificationBuilder: NotificationBuilder? = null

    var bookId = 0
    var bookName = ""
    var chapterCount = 0
    var currentIndex = 0
    var currentChapterId = 0

    // 1 downloading, 2 finished, 3 failed, 4 idle
    var status = 4
    val binder = DownloadBinder(this)

    val bookRepository: BookDataRepository = v_2.p()

    val notificationManager: NotificationManager by lazy {
        applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * A fixed id, so each notify call replaces the previous progress notification instead of
     * adding another.
     */
    val notificationId = 1

    val handler = MainThreadHandler(this, Looper.getMainLooper(), 3)

    /**
     * A single thread runs submitted tasks one after another. shutdown in onDestroy stops new
     * submissions but lets already queued tasks run.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Keyed by book id, each entry holds the callbacks registered for that book through the
     * binder.
     */
    val listeners = SparseArray<MutableList<ServiceCallback>>()


    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
        executor.shutdown()
    }

    fun updateNotification(progress: Int, bookName: String) {
        // Notification channels exist from Android O on. The channel is created only when the
        // manager does not already have one with this id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = applicationContext.getString(R.string.notification_channel_id)
            val channelName = applicationContext.getString(R.string.notification_channel_name)

            if (notificationManager.getNotificationChannel(channelId) == null) {
                b_2.r()
                val channel = b_2.i(
                    channelId,
                    channelName
                ).apply { description = channelName }
                notificationManager.createNotificationChannel(
                    channel
                )
            }
        }
        if (notificationBuilder == null) {
            notificationBuilder = NotificationBuilder(
                applicationContext, applicationContext.getString(R.string.notification_channel_id)
            ).apply {
                setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true)
            }
        }
        // progress is a zero-based chapter index. With chapterCount 11, max is 10, and progress 5
        // gives 5 / 10.0 * 100 = 50%.
        val max = chapterCount - 1
        val percentage = ((progress / (max * 1.0)) * 100).toInt()
        notificationBuilder?.apply {
            // Reaching the last index, max, switches the title to the complete text and fixes the
            // text at 100%.
            if (progress != max) {
                contentTitle = NotificationBuilder.limitText("$bookName${applicationContext.getString(R.string.downloading)}")
                contentText = NotificationBuilder.limitText("${applicationContext.getString(R.string.download_progress)}$percentage%")
            } else {
                contentText =
                    NotificationBuilder.limitText("${applicationContext.getString(R.string.download_progress)}100%")
                contentTitle =
                    NotificationBuilder.limitText("$bookName${applicationContext.getString(R.string.download_complete)}")
            }
            val intent = Intent().apply {
                action = "open.page.NOVEL_DETAIL"
                putExtra("book_id", bookId.toString())
                setPackage(applicationContext.packageName)
                addCategory(Intent.CATEGORY_DEFAULT)
            }

            // The current time is truncated to Int, so successive updates usually get different
            // request codes and thus separate pending intents.
            val requestCode = System.currentTimeMillis().toInt()
            // Android S and later require a mutability flag, so FLAG_IMMUTABLE is used there.
            // Older versions use FLAG_CANCEL_CURRENT, which replaces any matching earlier pending
            // intent.
            val flags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_CANCEL_CURRENT
            }
            // On Android 14 and later the options allow a background activity start when the
            // pending intent is sent. Earlier versions pass no bundle.
            val bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ActivityOptions.makeBasic().apply { setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED) }.toBundle()
            } else {
                null
            }
            // PushAutoTrackHelper is called before and after getActivity with the same arguments
            // as the real call.
            PushAutoTrackHelper.hookIntentGetActivityBundle(applicationContext, requestCode, intent, flags, bundle)
            val pendingIntent = PendingIntent.getActivity(applicationContext, requestCode, intent, flags, bundle)
            PushAutoTrackHelper.hookPendingIntentGetActivityBundle(
                pendingIntent, applicationContext, requestCode, intent, flags, bundle
            )
            contentIntent = pendingIntent
            notification.icon = R.mipmap.ic_launcher
            setFlag(Notification.FLAG_AUTO_CANCEL, true)
            // The bar uses the same scale as the percentage, 0 to chapterCount - 1.
            progressMax = max
            this.progress = progress
            priority = 1
            val builtNotification = build()
            notificationManager.notify(notificationId, builtNotification)
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, builtNotification)
        }
    }
}
