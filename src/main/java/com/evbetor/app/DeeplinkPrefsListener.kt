/*
 * Forwards a changed "deeplink" preference to the app's deep link handler.
 */
package com.evbetor.app

import android.content.SharedPreferences

class DeeplinkPrefsListener(
    val app: EvbetorApp
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        if (key == "deeplink") {
            val deeplink = prefs.getString(key, null)
            // A removed key reads back as null and is ignored.
            if (deeplink != null) {
                app.handleFirebaseDeepLink(deeplink)
            }
        }
    }
}
