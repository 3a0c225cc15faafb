/*
 * Hosts one record screen chosen by the "recordType" extra. Type 2 shows the expense log title
 * with a RewardFragment. Type 3 shows the chapter subscription title with a
 * ChapterSubscribeFragment that receives the "bookId" extra. With any other value, or a missing
 * extra (-1), the title is left unchanged and no fragment is added. The transaction is still
 * committed.
 */
package com.evbetor.app.ui.accountcenter.record

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.measurement.internal.ImagePreviewHelper
import com.evbetor.app.BaseActivity
import com.evbetor.app.ui.accountcenter.record.reward.RewardFragment
import com.evbetor.app.ui.accountcenter.record.subscribe.ChapterSubscribeFragment
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R
import kotterknife.bindView
import util.StringUtils

@SensorsDataIgnoreTrackAppViewScreen
class RecordActivity : BaseActivity() {

    private val mViewToolbar: Toolbar by bindView(R.id.toolbar)

    private val toolbar_title: TextView by bindView(R.id.toolbar_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_subscribe)
        mViewToolbar.setNavigationOnClickListener { onBackPressed() }
        if (mViewToolbar != null) {
            when (intent.getIntExtra("recordType", -1)) {
                2 -> toolbar_title.text = StringUtils.toDisplayText(getString(R.string.title_expense_log))
                3 -> toolbar_title.text = StringUtils.toDisplayText(getString(R.string.chapter_subscribe_title))
            }
        }
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, and replacing it again would discard its state.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            when (intent.getIntExtra("recordType", -1)) {
                2 -> replace(R.id.container, RewardFragment())
                3 -> replace(R.id.container, ChapterSubscribeFragment().apply {
                    // The bookId string is passed on as-is; if the intent lacks it, the argument
                    // holds null.
                    Bundle().apply { putString("bookId", intent.getStringExtra("bookId")) }.also {
                        arguments = it
                    }
                })
            }
        }.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // The super result is still returned, and the menu item is reported to the Sensors Data
        // tracker after that call.
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }

    companion object {
        @JvmField val helper = ImagePreviewHelper(14)
    }
}
