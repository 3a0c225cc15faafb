package com.evbetor.app.data

import android.content.SharedPreferences
import com.evbetor.app.common.config.FlipAnimation

/** The reader's and the app's preferences; the first store is [PreferenceManager]'s. */
object AppPreferences {
    val mPreferences: SharedPreferences
        get() = PreferenceManager.mPreferences

    /** App-wide values that are not settings (e.g. when the version was last checked). */
    lateinit var mPreferences2: SharedPreferences

    /** True on the reader's first opening only. */
    fun showReaderGuide(): Boolean = PreferenceManager.isFirstOpenReader

    fun flipAnimation(): FlipAnimation = PreferenceManager.getReaderFlipMode()

    fun language(default: String): String = PreferenceManager.getLanguage(default)
}
