package format

/** The error code text of the login analytics: the kind tag ("n~" network, "s~" server) and the code. */
object DateRangeFormatter {
    @JvmStatic
    fun format(code: Int, tag: String): String = tag + code
}
