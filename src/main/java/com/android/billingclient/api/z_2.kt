package com.android.billingclient.api

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.evbetor.app.service.DownloadBinder
import com.evbetor.app.ui.bookdetail.index.BookIndexActivity
import com.evbetor.app.ui.bookdetail.index.BookIndexDownloadListener
import group.deny.app.reader.ReaderActivity

/**
 * The connection to the book download service (a shrunk app class, not Play Billing): kind 1 for
 * the catalogue screen, kind 2 for the reader. On connect the screen keeps the binder, listens to
 * its book's download and shows the current state.
 */
class z_2(val host: Any, val kind: Int) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val binder = service as DownloadBinder
        if (kind == 1) {
            val activity = host as BookIndexActivity
            activity.downloadManager = binder
            binder.addListener(activity.bookId, activity.clickListener)
            BookIndexActivity.updateDownloadButton(activity)
        } else {
            val activity = host as ReaderActivity
            activity.mDownloadBinder = binder
            binder.addListener(activity.mBookId, activity.mDownloadListener)
            ReaderActivity.refreshDownloadState(activity)
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        if (kind == 1) {
            (host as BookIndexActivity).downloadManager = null
        } else {
            (host as ReaderActivity).mDownloadBinder = null
        }
    }
}
