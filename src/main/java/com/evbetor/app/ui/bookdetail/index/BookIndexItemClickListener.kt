/*
 * Handles a tap on a chapter row in the book index list, looking the chapter up in the adapter's
 * data by the tapped position. If the chapter's vip value is 1 and v_2.H() returns 0,
 * LoginActivity is started with source_page "catalog". Otherwise the download button is re-enabled
 * with its default label, and the book and chapter ids are passed to w_2.n with the "catalog"
 * source. Both paths report the tap through SensorsDataAutoTrackHelper.trackListView.
 */
package com.evbetor.app.ui.bookdetail.index

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import androidx.credentials.v_2
import com.google.android.gms.measurement.internal.w_2
import com.evbetor.app.ui.authorization.LoginActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.mirotro.academy.R
import app.model.Chapter

class BookIndexItemClickListener(
    val activity: BookIndexActivity
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The position indexes the adapter's data directly, and a position outside that list
        // throws from get.
        val chapter = this.activity.adapter.data.get(position) as Chapter
        val chapterId = chapter.id
        if (chapter.vip == 1 && v_2.H() == 0) {
            val intent = Intent(this.activity, LoginActivity::class.java)
            intent.putExtra("source_page", "catalog")
            this.activity.startActivity(intent)
            SensorsDataAutoTrackHelper.trackListView(parent, view, position)
        } else {
            // Making the button clickable and restoring its label undoes the disabled, completed
            // state that BookIndexDownloadListener sets when the status is 2.
            this.activity.binding.bookIndexDownload.setClickable(true)
            this.activity.binding.bookIndexDownload.setText(this.activity.getString(R.string.download))
            w_2.n(
                this.activity,
                chapter.bookId,
                chapterId,
                "catalog",
                null,
                40
            )
            SensorsDataAutoTrackHelper.trackListView(parent, view, position)
        }
    }
}
