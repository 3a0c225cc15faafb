package pagination

import android.graphics.Paint
import page.TextLine
import page.TextPage
import java.lang.ref.WeakReference

// Widths from the last measureWords call, kept for the breakIntoLines call that follows it.
private var measuredWords: WeakReference<List<String>>? = null
private var measuredWidths: FloatArray = FloatArray(0)

/**
 * Measures every word with [paint]; breakIntoLines on the same list uses these widths.
 */
fun List<String>.measureWords(paint: Paint) {
    val widths = FloatArray(size)
    forEachIndexed { i, word -> widths[i] = if (word == "\n" || word == "\r") 0f else paint.measureText(word) }
    measuredWords = WeakReference(this)
    measuredWidths = widths
}

/**
 * Cuts the measured words into lines no wider than [lineWidth]. A "\n" word ends a paragraph; the
 * first line of each paragraph is indented by [blankWidth] (0 for no indent). Offsets count every
 * word, so the words joined must be the text they were split from.
 */
fun List<String>.breakIntoLines(blankWidth: Float, lineWidth: Float): List<TextLine> {
    check(measuredWords?.get() === this && measuredWidths.size == size) { "measureWords first" }
    val widths = measuredWidths
    val lines = ArrayList<TextLine>()
    val segments = ArrayList<String>()
    val segmentWidths = ArrayList<Float>()
    var lineStart = 0
    var offset = 0
    var used = 0f
    var paragraphStart = true

    fun closeLine(last: Boolean) {
        if (segments.isNotEmpty()) {
            val indented = paragraphStart && blankWidth > 0f
            lines.add(TextLine(lines.size, lineStart, ArrayList(segments), segmentWidths.toFloatArray(), indented, last))
            paragraphStart = false
        }
        segments.clear()
        segmentWidths.clear()
        used = 0f
    }

    forEachIndexed { i, word ->
        val width = widths[i]
        when {
            word == "\n" -> {
                closeLine(true)
                paragraphStart = true
            }
            word == "\r" -> Unit
            else -> {
                val available = lineWidth - if (paragraphStart && blankWidth > 0f) blankWidth else 0f
                if (segments.isNotEmpty() && used + width > available) {
                    closeLine(false)
                }
                // A wrapped line does not start with a blank.
                if (!(segments.isEmpty() && word.isBlank() && !paragraphStart)) {
                    if (segments.isEmpty()) lineStart = offset
                    segments.add(word)
                    segmentWidths.add(width)
                    used += width
                }
            }
        }
        offset += word.length
    }
    closeLine(true)
    return lines
}

/**
 * Stacks [lines] into pages [listHeight] tall. The first page starts below the title
 * ([titleHeight]); each line takes [lineHeight] plus [lineSpacing], and a paragraph's last line
 * [paragraphSpacing] more. Sets each line's top. A chapter without lines still gets one page.
 */
fun paginateLines(
    titleHeight: Float,
    listHeight: Float,
    lines: List<TextLine>,
    lineHeight: Float,
    lineSpacing: Float,
    paragraphSpacing: Float,
): List<TextPage> {
    val pages = ArrayList<TextPage>()
    var pageLines = ArrayList<TextLine>()
    var y = titleHeight
    for (line in lines) {
        if (pageLines.isNotEmpty() && y + lineHeight > listHeight) {
            pages.add(TextPage(pages.size, pageLines[0].startIndex, pageLines))
            pageLines = ArrayList()
            y = 0f
        }
        line.top = y
        pageLines.add(line)
        y += lineHeight + lineSpacing + if (line.isLastLine) paragraphSpacing else 0f
    }
    if (pageLines.isNotEmpty() || pages.isEmpty()) {
        pages.add(TextPage(pages.size, pageLines.firstOrNull()?.startIndex ?: 0, pageLines))
    }
    return pages
}
