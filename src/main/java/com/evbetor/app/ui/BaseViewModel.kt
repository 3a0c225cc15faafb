package com.evbetor.app.ui

import com.bumptech.glide.load.engine.bitmap_recycle.DisposingViewModel

/** The base of the app's view models: keeps their subscriptions (addDisposable) until cleared. */
abstract class BaseViewModel : DisposingViewModel(3) {
    /** Called when the screen starts using the view model; nothing by default. */
    open fun attach() {
    }
}
