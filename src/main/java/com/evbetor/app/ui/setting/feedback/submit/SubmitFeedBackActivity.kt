/*
 * Hosts SubmitFeedBackFragment in the window's content view and passes it the launching intent's
 * reply flag, feed id and feed type as arguments.
 */
package com.evbetor.app.ui.setting.feedback.submit

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class SubmitFeedBackActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_FEED_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so returning here
        // avoids adding a second copy.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val isReply = intent.getBooleanExtra("reply", false)
        val feedId = intent.getIntExtra("feed_id", DEFAULT_FEED_ID)
        // Without extras the fragment gets reply false, feed_id 0 and feed_type 1.
        val feedType = intent.getIntExtra("feed_type", 1)
        transaction.add(android.R.id.content, SubmitFeedBackFragment().apply {
            arguments = Bundle().apply {
                putBoolean("reply", isReply)
                putInt("feed_id", feedId)
                putInt("feed_type", feedType)
            }
        }, null)
        transaction.commit()
    }
}
