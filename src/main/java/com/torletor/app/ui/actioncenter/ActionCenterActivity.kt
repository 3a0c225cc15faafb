/*
 * Hosts ActionCenterFragment full-screen and goes back when the toolbar home button is pressed.
 */
package com.torletor.app.ui.actioncenter

import android.os.Bundle
import android.view.MenuItem
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R

@SensorsDataIgnoreTrackAppViewScreen
class ActionCenterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cqsc_act_activity)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            // Replacing android.R.id.content puts the fragment over the layout set just above.
            transaction.replace(android.R.id.content, ActionCenterFragment(), null)
            transaction.commit()
        }
    }

    /**
     * Home triggers onBackPressed, and the menu tap is still passed to the superclass and reported
     * through SensorsDataAutoTrackHelper.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }

    companion object {
        const val defaultTab = 0
    }
}
