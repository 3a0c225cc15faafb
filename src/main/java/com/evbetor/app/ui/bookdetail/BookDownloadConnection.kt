/*
 * Handles the binding to BookDownloadService for the book detail screen. When the service
 * connects, it is also started, and its binder is stored on the activity. The activity's download
 * callback is then registered for activity.bookId, and the download button is refreshed. When the
 * service disconnects, that callback is removed. The stored binder is left in place.
 */
package com.evbetor.app.ui.bookdetail

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.evbetor.app.service.BookDownloadService
import com.evbetor.app.service.DownloadBinder

class BookDownloadConnection(
    private val activity: BookDetailActivity,
) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // Starting the service as well as binding to it keeps it running after the activity
        // unbinds, until it is stopped.
        activity.startService(Intent(activity, BookDownloadService::class.java))
        // Throws ClassCastException if the service returns a binder that is not a DownloadBinder.
        activity.downloadService = service as DownloadBinder
        activity.downloadService?.addListener(activity.bookId, activity.downloadServiceCallback)
        BookDetailActivity.updateDownloadButton(activity)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        activity.downloadService?.removeListener(activity.bookId, activity.downloadServiceCallback)
    }
}
