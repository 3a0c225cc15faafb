/*
 * Hosts a UserFeedBackFragment in the activity's content view. The fragment is added only when
 * savedInstanceState is null. After recreation the fragment manager restores the existing
 * fragment, so adding again would create a duplicate.
 */
package com.evbetor.app.ui.setting.feedback.user

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class UserFeedBackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().run {
            add(android.R.id.content, UserFeedBackFragment(), null)
            commit()
        }
    }

}
