/*
 * Deferred action from RewardLogClick that opens RecordActivity.
 */
package com.torletor.app.ui.accountcernter

import android.content.Intent
import com.evbetor.app.ui.accountcenter.record.RecordActivity

internal class RewardLogLaunch(private val fragment: AccountCenterFragment)
    : Function0<Unit> {
    override fun invoke() {
        val context = fragment.requireContext()
        context.startActivity(Intent(context, RecordActivity::class.java).apply {
            // The Int extra "recordType" is set to 2, so every launch from here gives
            // RecordActivity that value under that key.
            putExtra("recordType", 2)
        })
    }
}
