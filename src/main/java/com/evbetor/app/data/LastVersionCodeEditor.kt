/*
 * Function object that writes the integer from AppUtils.getVersionCode under "last_version_code"
 * into a given SharedPreferences editor; the caller must commit or apply it.
 */
package com.evbetor.app.data

import android.content.Context
import android.content.SharedPreferences

import com.evbetor.app.util.AppUtils

private class LastVersionCodeEditor(private val context: Context) : (SharedPreferences.Editor) -> Unit {
    override fun invoke(editor: SharedPreferences.Editor) {
        editor.putInt("last_version_code", AppUtils.getVersionCode(context))
    }
}
