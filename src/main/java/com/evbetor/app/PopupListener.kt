package com.evbetor.app

/** The listener a popup dialog is given by the screen that shows it. */
interface PopupListener
