/*
 * Handles a button press on a download dialog from the book index screen. Both kinds show the same
 * background-download hint through i_2.u and start downloading the current book. They differ only
 * in the third argument passed to startDownload: false for kind 0, true for any other kind.
 */
package com.evbetor.app.ui.bookdetail.index

import android.content.DialogInterface
import com.facebook.appevents.i_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R

class BookIndexDialogClickListener : DialogInterface.OnClickListener {
    val activity: BookIndexActivity
    val kind: Int

    constructor(activity2: BookIndexActivity, kind2: Int) {
        this.activity = activity2
        this.kind = kind2
    }

    public override fun onClick(dialog: DialogInterface?, which: Int) {
        when (this.kind) {
            0 -> {
                i_2.u(activity, activity.getString(R.string.hint_dialog_background))
                // downloadManager and book are forced non-null, so this throws
                // NullPointerException unless both are set before the dialog is answered.
                activity.downloadManager!!.startDownload(
                    activity.bookId,
                    activity.book!!.name,
                    false
                )
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }

            else -> {
                i_2.u(activity, activity.getString(R.string.hint_dialog_background))
                activity.downloadManager!!.startDownload(
                    activity.bookId,
                    activity.book!!.name,
                    true
                )
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
        }
    }
}
