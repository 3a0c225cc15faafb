/*
 * Starts SubscribeRecordActivity from the fragment's context. SubscribeLogClickAction runs it
 * through runIfLoggedIn, and it needs the fragment to be attached.
 */
package com.torletor.app.ui.accountcernter

import android.content.Intent
import com.evbetor.app.ui.accountcenter.record.subscribe.SubscribeRecordActivity

class SubscribeLogAction internal constructor(private val mFragment: AccountCenterFragment) : Function0<Unit> {
    override operator fun invoke() {
        val context = mFragment.requireContext()
        context.startActivity(Intent(context, SubscribeRecordActivity::class.java))
    }
}
