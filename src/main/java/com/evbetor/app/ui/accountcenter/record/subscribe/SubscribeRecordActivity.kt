/*
 * Hosts the unlock history screen. onCreate sets the layout and binds the views, then routes the
 * toolbar's navigation to the back press and adds the record list fragment on first creation only.
 * The home menu item also goes through onBackPressed, so both back routes leave the screen the
 * same way.
 */
package com.evbetor.app.ui.accountcenter.record.subscribe

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R
import util.StringUtils

/**
 * Unlock history: the toolbar and title are bound by SubscribeRecordActivity_ViewBinding, the list
 * is SubscribeRecordFragment.
 */
@SensorsDataIgnoreTrackAppViewScreen
class SubscribeRecordActivity : BaseActivity() {

    lateinit var mToolbar: Toolbar

    lateinit var toolbar_title: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_subscribe)
        // This call must come before the next two lines, because they use the lateinit views it
        // assigns; reading them unassigned would throw.
        SubscribeRecordActivity_ViewBinding(this)
        mToolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar_title.text = StringUtils.toDisplayText(getString(R.string.subscribe_log))
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second list.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SubscribeRecordFragment())
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }
}
