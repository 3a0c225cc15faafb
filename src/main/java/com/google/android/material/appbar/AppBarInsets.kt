package com.google.android.material.appbar

import androidx.core.view.WindowInsetsCompat

/** Reaches the app bar layouts' package-private onWindowInsetChanged, the step their own insets listeners take. */
object AppBarInsets {
    @JvmStatic
    fun apply(layout: AppBarLayout, insets: WindowInsetsCompat): WindowInsetsCompat =
        layout.onWindowInsetChanged(insets)

    /** CollapsingToolbarLayout's package-private onWindowInsetChanged, the step its own insets listener takes. */
    @JvmStatic
    fun collapsing(layout: CollapsingToolbarLayout, insets: WindowInsetsCompat): WindowInsetsCompat =
        layout.onWindowInsetChanged(insets)
}
