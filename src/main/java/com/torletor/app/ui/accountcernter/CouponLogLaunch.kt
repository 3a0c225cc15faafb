/*
 * Deferred action, run by way of runIfLoggedIn, that opens CouponActivity; requireContext throws
 * IllegalStateException if the fragment has lost its context by the time it runs.
 */
package com.torletor.app.ui.accountcernter

import android.content.Intent
import com.evbetor.app.ui.coupon.CouponActivity

internal class CouponLogLaunch(private val fragment: AccountCenterFragment)
    : Function0<Unit> {
    override fun invoke() {
        val context = fragment.requireContext()
        context.startActivity(Intent(context, CouponActivity::class.java))
    }
}
