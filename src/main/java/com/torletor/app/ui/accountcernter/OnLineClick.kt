/*
 * Click handler that opens the Unicorn service screen on the hosting activity, titled with the
 * title_service_online string.
 */
package com.torletor.app.ui.accountcernter

import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.mirotro.academy.R

internal class OnLineClick(private val fragment: AccountCenterFragment)
    : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        // The ConsultSource takes the app name for both of its first two arguments and a fixed
        // third string.
        val serviceSource = ConsultSource(
            fragment.getString(R.string.app_name),
        fragment.getString(R.string.app_name),
            "test")
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        Unicorn.openServiceActivity(
            fragment.requireActivity(),
            fragment.getString(R.string.title_service_online), serviceSource)
    }
}
