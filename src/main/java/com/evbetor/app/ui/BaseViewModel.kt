package com.evbetor.app.ui

import com.bumptech.glide.load.engine.bitmap_recycle.a_2

/** The base of the app's view models: keeps their subscriptions (addDisposable) until cleared. */
abstract class BaseViewModel : a_2(3) {
    /** Called when the screen starts using the view model; nothing by default. */
    open fun attach() {
    }
}
