/*
 * Reapplies the app language each time a MainHomeEvent arrives, without reading the event itself.
 * It sets the activity's locale from a stored language code, passes that locale to the language
 * helpers, then retitles the three bottom-navigation items.
 */
package com.evbetor.app.ui

import androidx.lifecycle.Observer
import androidx.room.LanguageHelper
import com.evbetor.app.event.MainHomeEvent
import com.mirotro.academy.R
import util.StringUtils
import java.util.Locale

class MainHomeObserver(private val activity: MainActivity) : Observer<MainHomeEvent> {

    override fun onChanged(event: MainHomeEvent) {
        // Only the exact string "zh-CN" selects Locale.CHINA. Any other value, including other
        // Chinese tags, falls back to Locale.TAIWAN.
        if (com.google.android.play.core.appupdate.HeaderValues.f == "zh-CN") {
            activity.locale = Locale.CHINA
        } else {
            activity.locale = Locale.TAIWAN
        }
        LanguageHelper.e(activity.locale, activity)
        activity.localeHelper.d(activity)
        // Updating the text of the buttons in the bottom navigation bar.
        activity.mViewBinding.homeNavigation.menu.let {
            // The menu must hold at least three items, or getItem throws.
            it.getItem(0).title = StringUtils.convert(activity.getString(R.string.main_nav_bookshelf))
            it.getItem(1).title = StringUtils.convert(activity.getString(R.string.main_nav_store))
            it.getItem(2).title = StringUtils.convert(activity.getString(R.string.main_nav_user))
        }
    }
}
