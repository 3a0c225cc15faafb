/*
 * Shows the premium list by setting the layout and adding a PremiumListFragment into the window's
 * content frame.
 */
package com.evbetor.app.ui.premium

import android.os.Bundle
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R

@SensorsDataIgnoreTrackAppViewScreen
class PremiumActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)
        // Skipped on recreation, when the fragment manager restores the fragment itself; adding it
        // again would stack a second list.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PremiumListFragment())
            .commit()
    }

    companion object {
        const val DEFAULT_FLAG2 = 0
    }
}
