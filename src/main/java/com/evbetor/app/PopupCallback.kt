package com.evbetor.app

/** Told when a popup closes by its close button, so the screen can go back. */
interface PopupCallback {
    fun onBackToPreviousDismiss()
}
