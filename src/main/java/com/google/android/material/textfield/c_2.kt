package com.google.android.material.textfield

import android.view.View

/** Shrunk clear-text end icon of a text field: [t] shows or hides [icon]. */
open class c_2(@JvmField val icon: View) {
    open fun t(visible: Boolean) {
        icon.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
