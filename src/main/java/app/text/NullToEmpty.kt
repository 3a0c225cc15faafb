package app.text

/** The text, or "" when it is null. */
fun String?.nullToEmpty(): String = this ?: ""

/** The text, or "" when it is null. */
fun CharSequence?.nullToEmpty(): CharSequence = this ?: ""
