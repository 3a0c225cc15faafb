package util

/** This many dp in whole pixels (see AppUtils.dpToPx). */
fun Int.dpToPx(): Int = AppUtils.dpToPx(this)
