/*
 * Click handler that opens FeedbackActivity straight from the fragment's context, with no
 * runIfLoggedIn step, unlike the log and message handlers.
 */
package com.torletor.app.ui.accountcernter

import android.content.Intent
import com.evbetor.app.ui.setting.FeedbackActivity

internal class FeedBackClick(private val fragment: AccountCenterFragment)
    : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        val context = fragment.requireContext()
        context.startActivity(Intent(context, FeedbackActivity::class.java))
    }
}
