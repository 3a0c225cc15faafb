/*
 * Shows download callbacks for activity.bookId on the book detail screen's progress bar and
 * download button. onStart only refreshes the button. onProgress reads the current status from the
 * activity's download service rather than from its own state argument.
 */
package com.evbetor.app.ui.bookdetail

import android.graphics.Color
import android.view.View
import com.evbetor.app.service.ServiceCallback
import com.mirotro.academy.R
import util.StringUtils

class DownloadStateListener(
    private val activity: BookDetailActivity,
) : ServiceCallback {
    override fun onStart() {
        BookDetailActivity.updateDownloadButton(activity)
    }

    override fun onProgress(state: Int, progress: Int, total: Int) {
        // With no bound service the status is 0. That matches neither branch, so the bar only gets
        // its max and becomes visible.
        val downloadStatus = activity.downloadService?.getStatus(activity.bookId) ?: 0
        // The bar's maximum is one less than total, so 50 units give a max of 49.
        val max = total - 1
        activity.binding.run {
            progressBar.max = max
            progressBar.visibility = View.VISIBLE

            // 1: downloading, 2: download complete
            when (downloadStatus) {
                1 -> {
                    progressBar.progress = progress
                    bookDetailDownload.text = StringUtils.toMsgUpdate(activity.getString(R.string.downloading))
                    bookDetailDownload.setTextColor(Color.parseColor("#43C334"))
                }

                2 -> {
                    // On completion the bar is first filled to max and then hidden. The button is
                    // made non-clickable so a finished download cannot be started again.
                    progressBar.progress = max
                    bookDetailDownload.text = StringUtils.toMsgUpdate(activity.getString(R.string.download_complete))
                    bookDetailDownload.setTextColor(Color.parseColor("#666666"))
                    bookDetailDownload.isClickable = false
                    progressBar.visibility = View.INVISIBLE
                }
            }
        }
    }
}
