package com.evbetor.app.ui.account.email

import android.os.Bundle

/**
 * The email screens opened from the linked-accounts page: an EmailBindFragment set to bind a new
 * email or change the bound one.
 */
object AccountEmailFragment {
    @JvmStatic
    fun newInstance(goWhere: GoWhere): EmailBindFragment = EmailBindFragment().apply {
        arguments = Bundle().apply { putString(EmailBindFragment.TYPE, goWhere.type) }
    }
}
