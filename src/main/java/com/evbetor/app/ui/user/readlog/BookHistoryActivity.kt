/*
 * Hosts the reading-history screen: it sets its layout and puts a BookHistoryFragment into the
 * window's content frame on first creation. It reports the screen to Sensors analytics as
 * "history" and treats the toolbar home item as a back press. INITIAL_VALUE is the page number
 * that the fragment, the listeners and the view model reset to.
 */
package com.evbetor.app.ui.user.readlog

import android.os.Bundle
import android.view.MenuItem
import com.evbetor.app.BaseActivity
import com.evbetor.app.ad.AdUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R
import org.json.JSONObject

@SensorsDataIgnoreTrackAppViewScreen
class BookHistoryActivity : BaseActivity(), ScreenAutoTracker {

    override fun getScreenUrl() = "history"

    override fun getTrackProperties(): JSONObject {
        return AdUtils.createJsonObject("\$title", "history")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ts_genre_act)
        // On recreation the fragment manager restores the fragment it already holds, so adding
        // another one here would stack a second copy.
        if (savedInstanceState != null) return
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.replace(android.R.id.content, BookHistoryFragment(), null)
        transaction.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The item still goes on to super and to tracking, so the result is whatever super
            // returns, not a forced true.
            onBackPressed()
        }
        val rst = super.onOptionsItemSelected(item)
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return rst
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
