package androidx.core.view

import android.view.View

/** The soft keyboard controller of API 30 and up: [c] the view it shows or hides the keyboard for. */
class b0_2(view: View, val type: Int) {
    @JvmField
    var c: View? = view
}
