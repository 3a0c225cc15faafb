package kotlin.text

/** Shrunk StringsKt (Strings part): the string checks the app calls by their shrunk names. */
object r_2 {
    /** contains(other), case-sensitive. */
    @JvmStatic
    fun p(text: CharSequence, other: CharSequence): Boolean = text.contains(other)
}
