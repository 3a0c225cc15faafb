package render

import android.graphics.Canvas
import android.graphics.Paint
import page.TextLine

/**
 * Draws one laid-out line at its top. An indented line starts at [indent]; with [justify] a line
 * that does not end its paragraph is stretched to [width] by spreading the gaps between its words.
 */
fun Canvas.drawTextLine(
    text: String,
    line: TextLine,
    width: Float,
    indent: Float,
    paint: Paint,
    justify: Boolean,
) {
    val segments = line.segments
    if (segments.isEmpty()) return
    var x = if (line.isIndented) indent else 0f
    val baseline = line.top - paint.fontMetrics.ascent
    val gap = if (justify && !line.isLastLine && segments.size > 1) {
        ((width - x - line.width) / (segments.size - 1)).coerceAtLeast(0f)
    } else {
        0f
    }
    segments.forEachIndexed { i, segment ->
        drawText(segment, x, baseline, paint)
        x += line.widths[i] + gap
    }
}
