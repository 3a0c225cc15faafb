package com.google.android.material.appbar

import androidx.core.view.WindowInsetsCompat

/** Reaches AppBarLayout's package-private onWindowInsetChanged, the step its own insets listener takes. */
object AppBarInsets {
    @JvmStatic
    fun apply(layout: AppBarLayout, insets: WindowInsetsCompat): WindowInsetsCompat =
        layout.onWindowInsetChanged(insets)
}
