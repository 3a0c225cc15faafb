package com.google.android.material.textfield

import android.view.View
import android.widget.AutoCompleteTextView

/**
 * Shrunk dropdown end icon of a text field: [h] is the field, [t] turns the arrow to match whether
 * the dropdown shows, [m] remembers whether it showed.
 */
open class j_2(@JvmField val h: AutoCompleteTextView, @JvmField val arrow: View) {
    @JvmField
    var m = false

    open fun t(checked: Boolean) {
        arrow.rotation = if (checked) 180f else 0f
    }
}
