package app.util3

import android.content.Context

/** A word count as the store shows it, in thousands or ten thousands with the unit. */
fun Context.formatWordCount(count: Int): String = AppUtils.formatWordCount(this, count)
