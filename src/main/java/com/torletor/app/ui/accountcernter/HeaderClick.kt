/*
 * Click handler that passes a HeaderLaunch to the fragment's runIfLoggedIn rather than opening the
 * screen itself.
 */
package com.torletor.app.ui.accountcernter

internal class HeaderClick(private val fragment: AccountCenterFragment)
    : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fragment.runIfLoggedIn(HeaderLaunch(fragment))
    }
}
