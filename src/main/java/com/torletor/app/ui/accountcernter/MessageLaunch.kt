/*
 * Deferred action from MessageClick that opens NotificationActivity.
 */
package com.torletor.app.ui.accountcernter

import android.content.Intent
import com.torletor.app.ui.message.NotificationActivity

internal class MessageLaunch(private val fragment: AccountCenterFragment)
    : Function0<Unit> {
    override fun invoke() {
        val context = fragment.requireContext()
        context.startActivity(Intent(context, NotificationActivity::class.java).apply {
            // The extra key "type" carries the Int 2, so changing the key or its type here changes
            // what NotificationActivity receives.
            putExtra("type", 2)
        })
    }
}
