package text

/** A labelled date range: the label, then start, separator and end ("Event period: 2024.01.01-2024.01.31"). */
object DateRangeFormatter {
    @JvmStatic
    fun format(label: String, start: String, separator: String, end: String): String = label + start + separator + end
}
