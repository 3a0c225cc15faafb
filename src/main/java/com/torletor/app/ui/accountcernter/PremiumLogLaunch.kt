/*
 * Deferred action from PremiumLogClick that opens PremiumActivity using the fragment's context,
 * which requireContext requires to be present.
 */
package com.torletor.app.ui.accountcernter

import android.content.Intent
import com.evbetor.app.ui.premium.PremiumActivity

internal class PremiumLogLaunch(private val fragment: AccountCenterFragment)
    : Function0<Unit> {
    override fun invoke() {
        val context = fragment.requireContext()
        context.startActivity(Intent(context, PremiumActivity::class.java))
    }
}
