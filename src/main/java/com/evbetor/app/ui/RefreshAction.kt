package com.evbetor.app.ui

import app.model2.User
import com.evbetor.app.ui.account.ChangePassActivity
import io.reactivex.functions.Consumer

/** A saved user with a phone fixes the screen's phone: shown, not editable, and used for the requests. */
class RefreshAction(private val activity: ChangePassActivity) : Consumer<User> {
    override fun accept(user: User) {
        if (user.phone.isNotEmpty()) {
            activity.savedPhone = user.phone
            activity.mPhone.setText(user.phone)
            activity.mPhone.isEnabled = false
        }
    }
}
