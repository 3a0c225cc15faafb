/*
 * On every BookShelfEvent, while the fragment is added, sets a Chinese locale on the fragment's
 * context and then runs its pending task with that context. The locale is CHINA when
 * HeaderValues.f equals "zh-cn" and TAIWAN for any other value.
 */
package com.torletor.app.ui.bookshelf.shelf

import androidx.lifecycle.Observer
import androidx.room.LanguageHelper

import com.google.android.play.core.appupdate.HeaderValues
import com.evbetor.app.event.BookShelfEvent

import java.util.Locale

class LocaleChangeObserver(
    val shelfFragment: ShelfFragment
) : Observer<BookShelfEvent> {

    override fun onChanged(it: BookShelfEvent) {
        if (shelfFragment.isAdded) {
            val locale =
                if (HeaderValues.f == "zh-cn") Locale.CHINA else Locale.TAIWAN
            with(shelfFragment) {
                // The context is fetched and the locale set only when pendingTask exists; with no
                // task, nothing is applied.
                val context = if (pendingTask != null) {
                    requireContext().also { context -> LanguageHelper.e(locale, context) }
                } else {
                    null
                }
                if (context != null) {
                    pendingTask?.d(context)
                }
            }
        }
    }
}
