/*
 * Takes a Unit click signal and hands a CostPaymentAction to the fragment's runIfLoggedIn gate.
 */
package com.torletor.app.ui.accountcernter

class CostClickAction internal constructor(private val mFragment: AccountCenterFragment) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        mFragment.runIfLoggedIn(CostPaymentAction(mFragment))
    }
}
