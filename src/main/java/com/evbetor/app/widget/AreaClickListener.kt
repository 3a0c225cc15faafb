package com.evbetor.app.widget

/** Hears taps on an [AreaClickView]'s cancel and confirm areas. */
interface AreaClickListener {
    fun onCancelClick()

    fun onConfirmClick()
}
