package app.strings

/** String helpers. */
object DateFormatter {
    /** The two parts joined with nothing between them. */
    @JvmStatic
    fun join(first: String, second: String): String = first + second
}
