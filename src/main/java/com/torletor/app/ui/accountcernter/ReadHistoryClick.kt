/*
 * Click handler that defers the reading history screen to runIfLoggedIn by passing a
 * ReadHistoryLaunch.
 */
package com.torletor.app.ui.accountcernter

internal class ReadHistoryClick(private val fragment: AccountCenterFragment)
    : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fragment.runIfLoggedIn(ReadHistoryLaunch(fragment))
    }
}
