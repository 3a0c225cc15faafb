package androidx.coordinatorlayout.widget

import androidx.core.view.WindowInsetsCompat

/** Reaches CoordinatorLayout's package-private setWindowInsets, the step its own insets listener takes. */
object CoordinatorInsets {
    @JvmStatic
    fun apply(layout: CoordinatorLayout, insets: WindowInsetsCompat): WindowInsetsCompat =
        layout.setWindowInsets(insets)
}
