/*
 * Click handler that puts the payment launch behind the fragment's runIfLoggedIn by passing a
 * PayLaunch.
 */
package com.torletor.app.ui.accountcernter

internal class PayClick(private val fragment: AccountCenterFragment)
    : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fragment.runIfLoggedIn(PayLaunch(fragment))
    }
}
