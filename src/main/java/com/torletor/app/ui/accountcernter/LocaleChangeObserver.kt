/*
 * On each event, sets the fragment's locale to Locale.CHINA when HeaderValues.f is "zh-cn" and to
 * Locale.TAIWAN otherwise, then applies it only if a subscriptionHelper exists.
 */
package com.torletor.app.ui.accountcernter

import android.content.Context
import androidx.lifecycle.Observer
import androidx.room.LanguageHelper
import com.google.android.play.core.appupdate.HeaderValues
import com.evbetor.app.event.UserEvent
import java.util.Locale

class LocaleChangeObserver internal constructor(private val mFragment: AccountCenterFragment) : Observer<Any?> {
    override fun onChanged(userEvent: Any?) {
        // The cast throws ClassCastException for any value that is not a UserEvent.
        val event = userEvent as UserEvent
        val locale =
                if (HeaderValues.f == "zh-cn")
                    Locale.CHINA
                else
                    Locale.TAIWAN
        mFragment.locale = locale
        var context2: Context? = null
        if (mFragment.subscriptionHelper != null) {
            context2 = mFragment.requireContext()
            LanguageHelper.e(locale, context2)
        }
        // context2 stays null without a helper, so d is then skipped.
        if (context2 != null) {
            mFragment.subscriptionHelper?.d(context2)
        }
    }
}
