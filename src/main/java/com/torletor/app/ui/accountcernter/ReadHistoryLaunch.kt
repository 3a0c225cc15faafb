/*
 * Deferred action from ReadHistoryClick that opens BookHistoryActivity; it starts the activity
 * through the fragment itself and uses the context only to build the Intent.
 */
package com.torletor.app.ui.accountcernter

import android.content.Intent
import com.evbetor.app.ui.user.readlog.BookHistoryActivity

internal class ReadHistoryLaunch(private val fragment: AccountCenterFragment)
    : Function0<Unit> {
    override fun invoke() {
        val context = fragment.requireContext()
        fragment.startActivity(Intent(context, BookHistoryActivity::class.java))
    }
}
