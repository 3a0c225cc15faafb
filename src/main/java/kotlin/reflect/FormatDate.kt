package kotlin.reflect

/** This time (epoch milliseconds) in the pattern, e.g. 1700000000000.formatDate("yyyy-MM-dd"). */
fun Long.formatDate(pattern: String): String = v_2.formatDate(this, pattern)
