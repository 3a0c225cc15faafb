/*
 * Takes a Unit click signal and hands a SubscribeLogAction to the fragment's runIfLoggedIn gate.
 */
package com.torletor.app.ui.accountcernter

class SubscribeLogClickAction internal constructor(private val mFragment: AccountCenterFragment) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        mFragment.runIfLoggedIn(SubscribeLogAction(mFragment))
    }
}
