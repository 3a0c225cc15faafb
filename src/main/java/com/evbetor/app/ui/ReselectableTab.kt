package com.evbetor.app.ui

/** A home tab told when its bottom-navigation item is tapped again while shown. */
interface ReselectableTab {
    fun onReselected()
}
