/*
 * Hosts a StoreMoreFragment in the content view, built from the TJ_ID extra (empty if missing) and
 * the TJ_ID_SECTION extra (1 if missing), under a light status bar.
 */
package com.torletor.app.ui.bookstores.fragment.storemore

import android.os.Bundle
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import windowutil.StatusBarUtils as BaseGlideModule

@SensorsDataIgnoreTrackAppViewScreen
class StoreMoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseGlideModule.setLightStatusBar(window, true)
        val id = intent.getStringExtra("TJ_ID") ?: ""
        val section = intent.getIntExtra("TJ_ID_SECTION", 1)
        // The fragment is added only on first creation, because after a recreation the fragment
        // manager restores the old one and adding another would stack a duplicate.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            replace(android.R.id.content, StoreMoreFragment.newInstance(section, id))
            commit()
        }
    }
}
