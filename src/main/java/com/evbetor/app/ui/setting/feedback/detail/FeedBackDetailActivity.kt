/*
 * Hosts FeedBackDetailFragment as the whole screen, passing on the "feed_id" int extra, which is 0
 * when the intent lacks it.
 */
package com.evbetor.app.ui.setting.feedback.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class FeedBackDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extra = intent.getIntExtra("feed_id", DEFAULT_VALUE)
        val fragment = FeedBackDetailFragment()
        val args = Bundle()
        args.putInt("feed_id", extra)
        fragment.arguments = args
        // On recreation the fragment manager restores the earlier fragment, so adding only on
        // first creation avoids a duplicate.
        if (savedInstanceState == null) supportFragmentManager.commit { add(android.R.id.content, fragment, null) }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
