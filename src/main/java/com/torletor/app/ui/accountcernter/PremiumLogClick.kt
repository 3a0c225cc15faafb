/*
 * Click handler that hands a PremiumLogLaunch to runIfLoggedIn instead of opening the premium
 * screen directly.
 */
package com.torletor.app.ui.accountcernter

internal class PremiumLogClick(private val fragment: AccountCenterFragment)
    : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fragment.runIfLoggedIn(PremiumLogLaunch(fragment))
    }
}
