package com.bumptech.glide.load.engine.bitmap_recycle

/** The app's base view model under its readable name. */
typealias BaseViewModel = DisposingViewModel
