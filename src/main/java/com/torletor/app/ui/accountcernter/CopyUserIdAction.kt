/*
 * Copies the user's id to the clipboard as plain text, then shows a short toast with the formatted
 * copy message.
 */
package com.torletor.app.ui.accountcernter

import android.text.ClipboardManager
import android.view.Gravity
import android.widget.Toast
import com.mirotro.academy.R
import app.model.UserInfo
import util.StringUtils

class CopyUserIdAction internal constructor(
        private val mFragment: AccountCenterFragment,
        private val mUser: UserInfo
) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        // Concatenating onto an empty string gives the id's string form, whatever its type.
        val editable = "" + mUser.id
        // The clipboard write happens only while the fragment still has a context.
        if (mFragment.context != null) {
            (mFragment.requireContext().getSystemService("clipboard") as ClipboardManager).text = editable
        }
        // The message string is run through StringUtils.formatText before it is shown.
        val toast = Toast.makeText(mFragment.requireContext(), StringUtils.formatText(mFragment.getString(R.string.message_copy)), Toast.LENGTH_SHORT)
        // The toast sits mid-screen with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
