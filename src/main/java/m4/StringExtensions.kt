package m4

/** The text in the chosen language's script (util.StringUtils.convert), with null turned into an empty string. */
fun String?.toDisplayText(): String = util.StringUtils.convert(this)

fun String?.asSafeString(): String = util.StringUtils.convert(this)

fun String?.normalize(): String = util.StringUtils.convert(this)
