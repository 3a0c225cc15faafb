/*
 * Click handler that defers the coupon screen launch to the fragment's runIfLoggedIn by passing a
 * CouponLogLaunch.
 */
package com.torletor.app.ui.accountcernter

internal class CouponLogClick(private val fragment: AccountCenterFragment)
    : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fragment.runIfLoggedIn(CouponLogLaunch(fragment))
    }
}
