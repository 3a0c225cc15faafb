/*
 * Starts PremiumActivity with no extras, from the context of the attached fragment that
 * requireContext needs.
 */
package com.torletor.app.ui.accountcernter

import android.content.Intent
import com.evbetor.app.ui.premium.PremiumActivity

class CouponPremiumAction internal constructor(private val mFragment: AccountCenterFragment) : Function0<Unit> {
    override fun invoke() {
        val context = mFragment.requireContext()
        context.startActivity(Intent(context, PremiumActivity::class.java))
    }
}
