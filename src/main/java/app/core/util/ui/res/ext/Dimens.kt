package app.core.util.ui.res.ext

import android.content.res.Resources

/** dp to pixels at the screen's density, rounded to the nearest pixel. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
