/*
 * Function that stores its constructor's useSystem flag as "settings_system_font" in a given
 * editor; the caller must commit or apply it.
 */
package com.evbetor.app.data

import android.content.SharedPreferences

private class SystemFontEditor(private val useSystem: Boolean) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putBoolean("settings_system_font", useSystem)
    }
}
