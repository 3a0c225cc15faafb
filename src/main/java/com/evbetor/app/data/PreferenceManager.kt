/*
 * Singleton holding the app's SharedPreferences and reading or writing its named settings.
 * mPreferences must be assigned before any member runs, since every method reads it; all writes
 * commit with apply, so they are asynchronous.
 */
package com.evbetor.app.data

import android.content.SharedPreferences
import com.evbetor.app.common.config.FlipAnimation

object PreferenceManager {
  lateinit var mPreferences: SharedPreferences
  lateinit var userPreferences: SharedPreferences

  fun editPreferences(operation: SharedPreferences.Editor.() -> Unit) {
    with(mPreferences.edit()) {
      operation()
      apply()
    }
  }


  fun getLanguage(default: String): String {
    var language = mPreferences.getString("Language", default) ?: default
    // Lowercase Chinese region tags are normalized, e.g. a stored "zh-cn" returns "zh-CN"; other
    // values pass unchanged.
    if (language == "zh-cn") {
      language = "zh-CN"
    } else if (language == "zh-tw") {
      language = "zh-TW"
    }
    return language
  }

  /**
   * Reads the flag and then clears it, so only the first read returns true; every read writes
   * false.
   */
  val isFirstOpenReader: Boolean
    get() = mPreferences
      .getBoolean("reader_first_open", true)
      .also { editPreferences { putBoolean("reader_first_open", false) } }

  fun saveInt(value: Int, key: String) {
    mPreferences.edit().putInt(key, value).apply()
  }

  fun saveBoolean(key: String, value: Boolean) {
    mPreferences.edit().putBoolean(key, value).apply()
  }

  /**
   * The index is the stored ordinal, and the default 0 selects the first constant.
   */
  fun getReaderFlipMode() = FlipAnimation.values()[mPreferences.getInt("flip_animation", 0)]

  fun saveReaderFlipMode(flip: FlipAnimation) {
    editPreferences { putInt("flip_animation", flip.ordinal) }
  }

  fun setLastFetchActsTime() {
    editPreferences { putLong("last_fetch_acts_time", System.currentTimeMillis()) }
  }

  fun updateShowLogin() {
    editPreferences { putBoolean("show_login", true) }
  }

  /** Records now as the user's last info fetch, under the per-user key the account center reads. */
  fun setUserUpdateTime(userId: Int) {
    editPreferences { putLong("user" + userId + "_update_time", System.currentTimeMillis()) }
  }

  fun userUpdateTime(time: Int) {
    editPreferences { putInt("user_update_ime", time) }
  }
}
