package com.evbetor.app.ui.account.threepart

import android.os.Bundle
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

/**
 * Host of the linked-accounts screen. The fragment brings its own toolbar, whose navigation pops
 * the back stack; the activity closes once that stack is empty.
 */
@SensorsDataIgnoreTrackAppViewScreen
class AccountSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) finish()
        }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, AccountSettingFragment(), "AccountSettingFragment")
                .addToBackStack("AccountSettingFragment")
                .commit()
        }
    }
}
