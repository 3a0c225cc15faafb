package util

/** This many dp in whole pixels (see AppUtils.dpToPx). */
fun Int.dpToPx(): Int = app.util3.AppUtils.dpToPx(this)
