/*
 * Click handler that opens SettingActivity from the fragment's context at once, with no
 * runIfLoggedIn step; requireContext throws if the fragment is detached.
 */
package com.torletor.app.ui.accountcernter

import android.content.Intent
import com.evbetor.app.ui.setting.SettingActivity

internal class SettingClick(private val fragment: AccountCenterFragment)
    : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        val context = fragment.requireContext()
        context.startActivity(Intent(context, SettingActivity::class.java))
    }
}
