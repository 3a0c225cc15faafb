/*
 * Routes an account-center click to the fragment: type 0 hands an InitClickAction for the clicked
 * view to runIfLoggedIn, and any other type calls handleClick.
 */
package com.torletor.app.ui.accountcernter

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AccountCenterClickListener internal constructor(
        private val mFragment: AccountCenterFragment,
        private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> mFragment.runIfLoggedIn(InitClickAction(view, mFragment))
            else -> mFragment.handleClick()
        }
        // Click tracking runs after either branch, whatever the gate decided.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
