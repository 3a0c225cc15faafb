package app.util3

import android.content.res.Resources

/** This many dp in pixels on the current display. */
fun Float.dpToPxFloat(): Float = this * Resources.getSystem().displayMetrics.density
