/*
 * Handles the book detail screen's background-cache dialog buttons. Each press calls i_2.u with
 * the converted background hint string, starts downloading the activity's bookId under bookInfo's
 * name, and records the dialog click. Type 0 passes false as the last startDownload argument, and
 * any other type passes true.
 */
package com.evbetor.app.ui.bookdetail

import android.content.DialogInterface
import model.Book
import com.facebook.appevents.i_2
import com.evbetor.app.service.DownloadBinder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R
import util.StringUtils

/**
 * 书籍详情页后台缓存对话框的按钮点击，type 为 0 时传 false，否则传 true
 */
class BookDetailDialogClickListener(val activity: BookDetailActivity, val bookInfo: Book, val type:Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                i_2.u(activity, StringUtils.convert(activity.getString(R.string.hint_dialog_background)))
                var t: DownloadBinder? = activity.downloadService
                // A null downloadService means no download starts, but the hint call before it and
                // the tracking call after it still run.
                if (t != null) t.startDownload(activity.bookId, bookInfo.name, false)
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            else -> {
                i_2.u(activity, StringUtils.convert(activity.getString(R.string.hint_dialog_background)))
                var t: DownloadBinder? = activity.downloadService
                if (t != null) t.startDownload(activity.bookId, bookInfo.name, true)
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
        }
    }
}
