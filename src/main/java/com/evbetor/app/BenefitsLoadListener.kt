package com.evbetor.app

import com.evbetor.app.ui.account.ChangePassActivity
import io.reactivex.functions.Consumer

/** A changed password: its message is shown and the screen closes. */
class BenefitsLoadListener(private val activity: ChangePassActivity) : Consumer<String> {
    override fun accept(message: String) {
        activity.loadingDialog.dismiss()
        com.facebook.appevents.i_2.u(activity, message)
        activity.finish()
    }
}
