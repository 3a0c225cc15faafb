/*
 * Click handler that defers the payment log screen to the fragment's runIfLoggedIn with a
 * PayLogLaunch.
 */
package com.torletor.app.ui.accountcernter

internal class PayLogClick(private val fragment: AccountCenterFragment)
    : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fragment.runIfLoggedIn(PayLogLaunch(fragment))
    }
}
