package g9

import android.graphics.Typeface

/** Shrunk Material font callback: g applies a loaded typeface. */
fun interface a_2 {
    fun g(typeface: Typeface?)
}
