package com.torletor.app.ui.message

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import com.mirotro.academy.R

@SensorsDataIgnoreTrackAppViewScreen
class NotificationActivity : BaseActivity() {

    private val type by lazy {
        // Falls back to type 2 when the intent or its extra is missing.
        intent?.getIntExtra("type", 2) ?: 2
    }

    override fun onBackPressed() {
        val localFragment = supportFragmentManager.findFragmentByTag("NotificationFragment")
        if (localFragment is NotificationFragment) {
            // Report the shown message type back to the caller with result code 2020
            if (localFragment.dataLoaded && localFragment.type != 2) {
                val result = Intent().apply {
                    putExtra("type", localFragment.type)
                }
                localFragment.requireActivity().setResult(2020, result)
            }
            localFragment.requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)

        // A deep link path such as "/notification/follow" opens a new NotificationActivity with
        // type 4. An unknown segment maps to 2. This instance then finishes without adding its
        // own fragment.
        intent.data?.let {
            val matcher =
                    "/notification/([^/]+)".toRegex().toPattern().matcher(it.path ?: "")
            if (matcher.find()) {
                val type = when (matcher.group(1)) {
                    "system" -> 1
                    "follow" -> 4
                    "comment" -> 3
                    "writer" -> 5
                    else -> 2
                }
                startActivity(Intent(this, NotificationActivity::class.java).apply {
                    putExtra("type", type)
                })
                finish()
                return
            }
        }
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = NotificationFragment().apply {
            // The activity's type: inside apply a bare type is the fragment's own (read from these arguments).
            arguments = bundleOf(
                    "type" to this@NotificationActivity.type)
        }
        // The tag must match the one looked up in onBackPressed.
        transaction.replace(android.R.id.content, fragment, "NotificationFragment")
        transaction.commit()
    }
}
