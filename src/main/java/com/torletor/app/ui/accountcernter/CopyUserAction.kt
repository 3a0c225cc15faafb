/*
 * Runs as a Function1<Unit, Unit>, so the fragment can bind it to a click; each call builds a
 * fresh clip that replaces whatever the clipboard held.
 */
package com.torletor.app.ui.accountcernter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.elritix.domain.model.User
import com.mirotro.academy.R
import util.StringUtils

/**
 * Copies the user's id to the clipboard and says so.
 */
class CopyUserAction internal constructor(
        private val mFragment: AccountCenterFragment,
        private val mUser: User
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        // A detached fragment has no context, so the tap does nothing.
        val context = mFragment.context ?: return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Concatenating with "" turns the id into text, whatever its type.
        clipboard.setPrimaryClip(ClipData.newPlainText("user_id", "" + mUser.userId))
        Toast.makeText(context, StringUtils.formatText(mFragment.getString(R.string.message_copy)), Toast.LENGTH_SHORT).show()
    }
}
