/*
 * Click handler that wraps the notification launch in a MessageLaunch and lets runIfLoggedIn
 * decide whether it runs.
 */
package com.torletor.app.ui.accountcernter

internal class MessageClick(private val fragment: AccountCenterFragment)
    : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fragment.runIfLoggedIn(MessageLaunch(fragment))
    }
}
