package layout

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import app.util4.PaintHolder
import group.deny.reader.config.OptionConfig
import helper.PageMeasure
import page.TextLine
import pagination.breakIntoLines
import pagination.measureWords

/**
 * The reader page's geometry and paints: the page size, the options ([config]) and the paints
 * derived from them, and the text helpers the chapter renderer and the cover use.
 */
class PageLayout(
    val pageMeasure: PageMeasure,
    val optionConfig: OptionConfig,
) {
    var width: Float = 0f
    var height: Float = 0f

    val widthPixels: Float get() = width
    val heightPixels: Float get() = height

    val config: OptionConfig get() = optionConfig

    /** The options holding the page margins (marginStart, marginEnd). */
    val view: OptionConfig get() = optionConfig

    private val paintHolder = PaintHolder(
        TextPaint(Paint.ANTI_ALIAS_FLAG),
        TextPaint(Paint.ANTI_ALIAS_FLAG),
        TextPaint(Paint.ANTI_ALIAS_FLAG),
    )

    /** The text, title and status paints, sized and coloured from the current options. */
    val paints: PaintHolder
        get() {
            val textSize = if (config.primaryFontSize > 0) config.primaryFontSize.toFloat() else DEFAULT_TEXT_SIZE
            val statusSize = if (config.secondaryFontSize > 0) config.secondaryFontSize.toFloat() else textSize * 2 / 3
            val color = config.theme.getTextSize()
            paintHolder.textPaint.apply {
                this.textSize = textSize
                this.color = color
                typeface = config.typeface
            }
            paintHolder.titlePaint.apply {
                this.textSize = textSize * 1.3f
                this.color = color
                isFakeBoldText = true
                typeface = config.typeface
            }
            paintHolder.statusPaint.apply {
                this.textSize = statusSize
                this.color = color
            }
            return paintHolder
        }

    /** The paints of a line of text. */
    val line: PaintHolder get() = paints

    /** The indent of a paragraph's first line: two characters wide. */
    val indentWidth: Float get() = paints.textPaint.measureText("缩进")

    /** The width of the text body between the side margins. */
    fun contentWidth(): Float = width - config.paddingLeft() - config.paddingRight()

    /**
     * Splits [text] into the words lines are cut from: each CJK character, each run of letters or
     * digits, each other character. Joined again they give [text].
     */
    fun splitWords(text: String): List<String> {
        val words = ArrayList<String>()
        var i = 0
        while (i < text.length) {
            val c = text[i]
            if (c.isLetterOrDigit() && c.code < 0x2E80) {
                var j = i + 1
                while (j < text.length && text[j].isLetterOrDigit() && text[j].code < 0x2E80) j++
                words.add(text.substring(i, j))
                i = j
            } else {
                words.add(c.toString())
                i++
            }
        }
        return words
    }

    /** Lines of a chapter title over the body width, measured with the title paint. */
    fun layoutTitle(title: String?, indent: Float?): List<TextLine> {
        if (title.isNullOrBlank()) return emptyList()
        return textLines(title, contentWidth() - (indent ?: 0f))
    }

    /** Lines of [text] no wider than [width], measured with the title paint. */
    fun createTextLineList(text: String, width: Float): List<TextLine> = textLines(text, width)

    private fun textLines(text: String, width: Float): List<TextLine> {
        val words = splitWords(text)
        words.measureWords(paints.titlePaint)
        return words.breakIntoLines(0f, width)
    }

    /** Draws a title line with its top at [y]. */
    fun drawTitleLine(canvas: Canvas, title: String?, line: TextLine, x: Float, y: Float) =
        drawLine(canvas, line, x, y, paints.titlePaint)

    /** Draws a line laid out by createTextLineList with its top at [y]. */
    fun drawTextLine(canvas: Canvas, text: String?, line: TextLine, x: Float, y: Float) =
        drawLine(canvas, line, x, y, paints.titlePaint)

    private fun drawLine(canvas: Canvas, line: TextLine, x: Float, y: Float, paint: Paint) {
        var left = x
        val baseline = y - paint.fontMetrics.ascent
        line.segments.forEachIndexed { i, segment ->
            canvas.drawText(segment, left, baseline, paint)
            left += line.widths[i]
        }
    }

    /** Draws a header or footer text (chapter title, clock) with its top at [y]. */
    fun drawStatusText(canvas: Canvas, text: String, x: Float, y: Float) {
        val paint = paints.statusPaint
        canvas.drawText(text, x, y - paint.fontMetrics.ascent, paint)
    }

    companion object {
        private const val DEFAULT_TEXT_SIZE = 48f
    }
}
