package com.torletor.app.ui.accountcernter

import android.content.Intent
import com.torletor.app.ui.actioncenter.ActionCenterActivity

internal class ActionCenterClick(private val fragment: AccountCenterFragment)
    : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        // requireContext throws IllegalStateException if the fragment is detached when clicked.
        val context = fragment.requireContext()
        context.startActivity(Intent(context, ActionCenterActivity::class.java))
    }
}
