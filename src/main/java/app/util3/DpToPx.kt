package app.util3

import android.content.res.Resources

/** This many dp in pixels on the current display. */
fun Float.dpToPxFloat(): Float = this * Resources.getSystem().displayMetrics.density

/** This many dp in whole pixels on the current display, rounded. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
