/*
 * Click handler that builds a plain-text ACTION_SEND Intent with the share string as subject and
 * the share_app_message text as body, then shows it through a system chooser.
 */
package com.torletor.app.ui.accountcernter

import android.content.Intent
import com.bumptech.glide.c_2
import com.mirotro.academy.R
import textutils.sanitize

internal class ShareClick(private val fragment: AccountCenterFragment): Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        c_2.m()
        val userInfo = fragment.getAccountViewModel().userInfoData.value
        val context = fragment.requireContext()
        // Both strings pass through sanitize before they go into the Intent extras.
        val title = fragment.getString(R.string.share).sanitize()
        val message =
            fragment.getString(R.string.share_app_message).sanitize()
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, message)
        }
        // createChooser makes the system show an app picker instead of using a default handler;
        // its title uses the share string without sanitize.
        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(R.string.share)
            )
        )
    }
}
