package page

/**
 * One line of laid-out text: the words ([segments]) from [startIndex] up to [end] of the text it
 * was cut from. [width] is the measured width of its words (without the indent); [top] is set by
 * pagination to the line's top within the page body.
 */
class TextLine(
    val lineIndex: Int,
    val startIndex: Int,
    val segments: List<String>,
    val widths: FloatArray,
    val isIndented: Boolean,
    val isLastLine: Boolean,
) {
    var top: Float = 0f

    val width: Float = widths.sum()

    val end: Int get() = startIndex + segments.sumOf { it.length }

    val lineNumber: Int get() = lineIndex

    val lineWidth: Float get() = width

    /** A paragraph's last line keeps its own width; other lines are stretched to the full width. */
    val fixedWidth: Boolean get() = isLastLine
}
