/*
 * Click handler that places the reward record screen behind runIfLoggedIn with a RewardLogLaunch.
 */
package com.torletor.app.ui.accountcernter

internal class RewardLogClick(private val fragment: AccountCenterFragment)
    : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        fragment.runIfLoggedIn(RewardLogLaunch(fragment))
    }
}
