package kotlin.text

/** Shrunk StringsKt (StringsJVM part): the string checks the app calls by their shrunk names. */
object q_2 {
    /** isBlank(). */
    @JvmStatic
    fun i(text: CharSequence?): Boolean = text == null || text.isBlank()

    /** endsWith(suffix, ignoreCase). */
    @JvmStatic
    fun g(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)
}
