package com.reader.app.ui

/** The base of the app's view models; see [com.evbetor.app.ui.BaseViewModel]. */
typealias BaseViewModel = com.evbetor.app.ui.BaseViewModel
