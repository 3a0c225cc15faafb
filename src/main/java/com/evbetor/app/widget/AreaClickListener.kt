package com.evbetor.app.widget

/** Told which click area of an [AreaClickView] was tapped. */
interface AreaClickListener {
    fun onCancelClick()

    fun onConfirmClick()
}
