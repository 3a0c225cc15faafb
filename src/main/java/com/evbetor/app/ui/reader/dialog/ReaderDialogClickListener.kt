/*
 * Handles the reader progress dialog's buttons by kind. 0 only dismisses, and any other value
 * first asks the reader's view model to load the dialog's chapter at its position, then dismisses.
 * Both report the click to analytics.
 */
package com.evbetor.app.ui.reader.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ReaderDialogClickListener(
    val dialog: ReaderProgressDialog,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // Skipped when readerData is null, so the dialog still closes.
                dialog.readerData?.run { this.activity.mViewModel.requestChapterAsync(this.dataSource.chapterId, this.dataSource.position.toLong(), false) }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
