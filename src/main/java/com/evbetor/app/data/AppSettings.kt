package com.evbetor.app.data

/** The app's settings: the same store and members as [PreferenceManager]. */
typealias AppSettings = PreferenceManager
