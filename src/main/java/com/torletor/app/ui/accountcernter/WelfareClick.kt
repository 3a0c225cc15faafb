/*
 * Click handler that opens WelfareActivity directly from the fragment's context, without going
 * through runIfLoggedIn as the log handlers do.
 */
package com.torletor.app.ui.accountcernter

import android.content.Intent
import com.torletor.app.ui.welfare.WelfareActivity

internal class WelfareClick(private val fragment: AccountCenterFragment)
    : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        val context = fragment.requireContext()
        context.startActivity(Intent(context, WelfareActivity::class.java))
    }
}
