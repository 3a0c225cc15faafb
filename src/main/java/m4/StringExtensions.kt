package m4

/** The text as it is shown: unchanged, with null turned into an empty string. */
fun String?.toDisplayText(): String = StringUtils.toDisplayText(this)

fun String?.asSafeString(): String = StringUtils.toDisplayText(this)

fun String?.normalize(): String = StringUtils.toDisplayText(this)
