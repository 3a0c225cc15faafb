/*
 * Gets the input method service from the view's context and, by the flag, requests the keyboard
 * for that view or hides it.
 */
package com.evbetor.app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows or hides the soft keyboard for a text field. */
object SoftInputHelper {
    @JvmStatic
    fun setSoftInputShown(view: View, shown: Boolean) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (shown) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            // Hiding goes by the view's window token.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
