/*
 * Deferred action, handed over by HeaderClick, that opens UserInfoActivity; requireContext throws
 * IllegalStateException if the fragment is detached when it runs.
 */
package com.torletor.app.ui.accountcernter

import android.content.Intent
import com.evbetor.app.ui.accountcenter.userinfo.UserInfoActivity

internal class HeaderLaunch(private val fragment: AccountCenterFragment)
    : Function0<Unit> {
    override fun invoke() {
        val context = fragment.requireContext()
        context.startActivity(Intent(context, UserInfoActivity::class.java))
    }
}
