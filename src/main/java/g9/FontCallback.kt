package g9

import android.graphics.Typeface

/** Shrunk Material font callback: g applies a loaded typeface. */
fun interface FontCallback {
    fun g(typeface: Typeface?)
}
