package fe

/** Text joining of the book rows: pieces appended in order, each followed by its separator. */
object DateRangeFormatter {
    @JvmStatic
    fun appendWithSeparators(sb: StringBuilder, first: String?, sep1: String?, second: String?, sep2: String?): StringBuilder =
        sb.append(first).append(sep1).append(second).append(sep2)
}
