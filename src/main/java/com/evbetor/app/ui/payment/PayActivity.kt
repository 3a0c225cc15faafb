/*
 * Shows a PaymentFragment over the content view, with arguments from the launching intent: from
 * its data uri's query when one is present, otherwise from extras. On first creation it logs a
 * "view_pay" event to two analytics trackers. Each new intent replaces the stored intent and adds
 * one more fragment to the back stack. Back presses finish the activity once only one entry is
 * left.
 */
package com.evbetor.app.ui.payment

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.c_2
import com.evbetor.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class PayActivity : BaseActivity() {
    private var autoBack = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself, so adding it here
        // again would stack a duplicate.
        if (savedInstanceState == null) showPaymentFragment()
        c_2.b.tracker.logEvent(bundleOf(), "view_pay")
        AppsFlyerLib.getInstance()
            .logEvent(c_2.c, "view_pay", null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Must come before showPaymentFragment, which reads the intent property; without it the
        // old intent's extras and uri would be reused.
        setIntent(intent)
        showPaymentFragment()
    }

    private fun showPaymentFragment() {
        autoBack = intent.getBooleanExtra("auto_back", false)
        // Read only from a data uri; with no uri this is null even if the extras hold a matching
        // key.
        val source = intent.data?.getQueryParameter("source_book_id")
        supportFragmentManager.beginTransaction().apply {
            // With a data uri only its query is consulted, otherwise the intent extra
            val uri = intent.data
            // Example: a uri with no source_page query yields "other", even when the extras carry
            // a source_page.
            val sourcePage = if (uri == null) {
                intent.getStringExtra("source_page") ?: "other"
            } else {
                uri.getQueryParameter("source_page") ?: "other"
            }
            val data = PaymentFragment().apply {
                arguments = bundleOf(
                    "auto_back" to autoBack,
                    "source" to source,
                    "source_page" to sourcePage,
                    "event_id" to intent.getStringExtra("event_id"),
                    "event_type" to intent.getStringExtra("event_type")
                )
            }
            add(android.R.id.content, data, "PaymentFragment")
            // Each fragment becomes one back stack entry, and onBackPressed relies on that count.
            addToBackStack(null)
        }.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on only to a fragment found under the tag it was added with; with
        // none found they are dropped.
        supportFragmentManager.findFragmentByTag("PaymentFragment")?.let {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // When this returns true the press is consumed and nothing else runs.
        if (tryShowExitDialog()) {
            return
        }
        // With one entry left, popping it would leave an empty activity, so the activity finishes
        // instead.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
            return
        }
        super.onBackPressed()
    }

    companion object {
        const val NO_RESULT_CODE = 0
    }
}
