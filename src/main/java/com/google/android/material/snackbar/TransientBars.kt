package com.google.android.material.snackbar

/** Reaches BaseTransientBottomBar's protected dispatchDismiss (the dismiss event with its reason). */
object TransientBars {
    @JvmStatic
    fun dispatchDismiss(bar: BaseTransientBottomBar<*>, event: Int) = bar.dispatchDismiss(event)
}
