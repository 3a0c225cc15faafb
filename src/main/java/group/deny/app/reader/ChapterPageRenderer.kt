/*
 * Lays out one chapter's text into pages and draws them onto bitmaps. prepareText must run first:
 * it cleans and script-converts the chapter and fills words, which paginate then measures, breaks
 * into lines and splits into pages, with an optional cover item in front. charOffset is the
 * reading position kept across re-layouts: seekToOffset maps it to pageIndex, and goToPage with
 * syncCharOffset maps the other way. drawCurrentPage paints the page at pageIndex with the header
 * title, body lines, bookmark marker, current-line highlight, clock and battery, or for a cover
 * passes the bitmap to callback unchanged.
 */
package group.deny.app.reader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.google.android.play.core.appupdate.HeaderValues
import com.luhuiguo.chinese.Converter
import app.image.BatteryDrawable
import drawable.BookmarkDrawable
import group.deny.reader.config.OptionConfig
import layout.PageLayout
import page.CoverItem
import page.Page
import page.TextLine
import page.TextPage
import pagination.breakIntoLines
import pagination.measureWords
import pagination.paginateLines
import render.drawTextLine
import app.util4.PaintHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * bookmarkPositions holds character offsets, which drawTextPage compares with page start offsets.
 */
class ChapterPageRenderer(
    val chapterId: Int,
    val title: String,
    val content: String,
    val showTitleHeader: Boolean,
    val bookmarkPositions: MutableList<Int>,
) {

    /**
     * Index into pageItems, so when a cover is present the first text page is at index 1.
     */
    var pageIndex = 0
    /**
     * Set by prepareText and passed to drawTextLine for every body line.
     */
    var text: String = ""
    var textLength: Long = 0
    /**
     * paginate seeks back to this offset, so a re-layout keeps the reader on the page that
     * contains it.
     */
    var charOffset: Int = 0
    var callback: PageBitmapUpdater? = null
    var layoutReady = false
    /**
     * Width minus left and right padding, set by paginate; drawTextPage uses it as the right edge
     * of the current-line highlight.
     */
    var lineWidth: Float = 0f
    var lineHeight: Float = 0f

    val canvas = Canvas()
    val batteryDrawable = BatteryDrawable()
    val words = mutableListOf<String>()
    /**
     * After paginate this holds only the title lines, which drawTextPage draws on the text page
     * whose index is 0.
     */
    val lines = mutableListOf<TextLine>()
    val pageItems = mutableListOf<Page>()
    val highlightPaint: Paint = Paint().apply {
        // The ARGB alpha byte 0x66 makes the highlight translucent over the text.
        color = 0x6633B5E5
    }
    /**
     * Starts at -1, so no line is highlighted until it is set to a line index.
     */
    var currentLine: Int = -1
    /**
     * Cleared on every draw, then filled with the bookmark offsets that fall on the page being
     * drawn.
     */
    val highlightedLines = mutableSetOf<Int>()

    fun paginate(pageLayout: PageLayout) = with(pageLayout) {
        lineWidth = width - config.paddingLeft() - config.paddingRight()
        val paintHolder: PaintHolder = pageLayout.paints
        val paint = paintHolder.textPaint
        val fmi = paint.fontMetrics

        lineHeight = abs(fmi.ascent - fmi.descent)

        val text = getChapterText(pageLayout)
        // paginate does not refill words, so it sees only what prepareText last added.
        val words = this@ChapterPageRenderer.words
        val useIndent = pageLayout.config.isIndentEnabled()
        val lineWidth = contentWidth()
        val blankWidth = if (useIndent) this@with.indentWidth else 0f

        words.measureWords(paint)
        val list = words.breakIntoLines(blankWidth, lineWidth)
        val titleLines = layoutTitle(this@ChapterPageRenderer.title, null)
        val titleLinesCount = titleLines.size
        this@ChapterPageRenderer.lines.clear()
        this@ChapterPageRenderer.lines.addAll(titleLines)

        val fm: Paint.FontMetrics = paint.fontMetrics
        val textLineHeight = abs(fm.ascent - fm.descent)
        // For example, two title lines of height 30 with top and bottom margins of 20 and 10
        // reserve 2 * 30 + 20 + 10 = 90.
        val titleHeight = if (titleLinesCount == 0) {
            0f
        } else {
            val paint: PaintHolder = this@with.paints
            val fontMetrics = paint.titlePaint.fontMetrics
            val abs2 = abs(fontMetrics.ascent - fontMetrics.descent)
            val titleHeight =
                abs2 * titleLinesCount + config.titleMarginTop() + config.titleMarginBottom()
            titleHeight
        }

        // Header and footer are taken off the page height: with height 2000, status height 40,
        // header and footer spacing 20 and inset 60, the body gets 2000 - 140 - 80 = 1780.
        val listHeight = height - (paints.statusTextHeight() + (config.headerSpacing() * 2 + config.topInset())) -
                (paints.statusTextHeight() + this@with.config.footerSpacing() * 2)
        val pageList = paginateLines(
            titleHeight,
            listHeight,
            list,
            textLineHeight,
            config.lineSpacing(),
            config.paragraphSpacing(),
        )
        pageItems.clear()
        // A cover item is put first for chapter 0, or when the title header is shown, which shifts
        // every text page index by one.
        if (chapterId == 0 || showTitleHeader) {
            pageItems.add(CoverItem())
        }
        pageItems.addAll(pageList)
        // Seeking only after pageItems is rebuilt maps the saved offset onto the new page
        // boundaries.
        seekToOffset(charOffset.toLong())
        // Set last, so the flag is true only once pages and pageIndex are both in place.
        layoutReady = true
    }

    fun prepareText(pageLayout: PageLayout) {
        text = getChapterText(pageLayout)
        textLength = text.length.toLong()
        words.clear()
        words.addAll(pageLayout.splitWords(text))
    }

    fun drawCurrentPage(
        bookmarkDrawable: BookmarkDrawable,
        background: Bitmap,
        bitmap: Bitmap,
        pageLayout: PageLayout
    ) {
        val pageItem = pageItems[pageIndex]
        if (pageItem is TextPage) {
            drawTextPage(bookmarkDrawable, background, bitmap, pageIndex, pageLayout)
        } else if (pageItem is CoverItem) {
            // A cover draws nothing here; the bitmap goes to callback as it is.
            callback?.accept(bitmap)
        }
    }

    fun drawTextPage(
        bookmarkDrawable: BookmarkDrawable,
        background: Bitmap,
        bitmap: Bitmap,
        pageIndex: Int,
        pageLayout: PageLayout
    ) {
        if (pageIndex >= pageItems.size) {
            seekToOffset(charOffset.toLong())
        }
        canvas.setBitmap(bitmap)
        canvas.drawBitmap(background, 0f, 0f, null)
        val paddingStart: Float = pageLayout.config.paddingLeft()
        val paddingTop: Float = pageLayout.config.headerSpacing() + pageLayout.config.topInset()
        val textPage: TextPage = pageItems[pageIndex] as TextPage
        highlightedLines.clear()
        // On the last page the next-page lookup clamps to the page itself, and the last-page test
        // then accepts any later offset.
        bookmarkPositions.forEach { position ->
            val nextPage: TextPage =
                pageItems[min(pageIndex + 1, pageItems.size - 1)] as TextPage
            // With this page starting at 500 and the next at 1000, an offset of 700 counts as on
            // this page, while 1000 belongs to the next one.
            if (position == textPage.startOffset || position > textPage.startOffset && (position < nextPage.startOffset || pageIndex == pageItems.size - 1)) {
                if (textPage.lines.isNotEmpty()) {
                    bookmarkDrawable.draw(canvas)
                    highlightedLines.add(position)
                }
            }
        }
        val currentTitle = title?.let {
            // The title script follows HeaderValues.f: "zh-CN" gives simplified, anything else traditional.
            if (HeaderValues.f == "zh-CN") {
                Converter.SIMPLIFIED.convert(it)
            } else {
                Converter.TRADITIONAL.convert(it)
            }
        } ?: ""
        // The converted chapter title is drawn in the header at the left padding, below the top
        // spacing and inset.
        pageLayout.drawStatusText(canvas, currentTitle, paddingStart, paddingTop)
        val baseStart: Float = pageLayout.paints.statusTextHeight() + pageLayout.config.headerSpacing()
        // The body starts below the header status text, so every line is drawn relative to this
        // translated origin.
        val textLineHeight: Float = baseStart + paddingTop
        canvas.save()
        canvas.translate(paddingStart, textLineHeight)
        // Title lines are drawn only on the text page whose index is 0, spaced by the title
        // paint's line height.
        if (textPage.index == 0) {
            val fontMetrics = pageLayout.paints.titlePaint.fontMetrics
            val lineHeight2 = abs(fontMetrics.ascent - fontMetrics.descent)
            var start = pageLayout.config.titleMarginTop()
            lines.forEach {
                pageLayout.drawTitleLine(canvas, title, it, 0f, start)
                start += lineHeight2
            }
        }
        textPage.lines.forEach { line ->
            if (line.lineIndex == currentLine) {
                // Indented lines start the highlight after the measured width of two characters,
                // and only a paragraph's last line stops at its own width.
                val highlightStart = if (line.isIndented) {
                    pageLayout.paints.textPaint.measureText("缩进")
                } else {
                    0f
                }
                val highlightEnd = if (line.isLastLine) line.width else lineWidth
                canvas.drawRect(
                    highlightStart,
                    line.top,
                    highlightEnd,
                    line.top + lineHeight,
                    highlightPaint
                )
            }
            canvas.drawTextLine(
                text,
                line,
                pageLayout.contentWidth(),
                if (pageLayout.config.isIndentEnabled()) pageLayout.indentWidth else 0f,
                pageLayout.paints.textPaint,
                pageLayout.config.isJustified()
            )
        }
        canvas.restore()
        // The footer status line sits footerSpacing plus its own text height above the bottom
        // edge.
        val statusBarTop = pageLayout.height - pageLayout.config.footerSpacing() - pageLayout.paints.statusTextHeight()
        val date = Date(System.currentTimeMillis())
        val timeFormat =
            SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
        pageLayout.drawStatusText(canvas, timeFormat, paddingStart, statusBarTop)
        batteryDrawable.draw(canvas)
    }

    /**
     * Returns 1 when the current item is not a text page, such as a cover, and 0 otherwise.
     */
    fun getPageOffset(): Int = if (pageItems[pageIndex] is TextPage) {
        0
    } else {
        1
    }

    fun getChapterText(pageLayout: PageLayout): String {
        // Blank content is replaced by a fixed message, so pagination always has text to lay out.
        val originalContent = content.ifBlank { "章节内容为空，您可通过呼出阅读菜单，点击右上角的叹号图标打开章节报错页面向我们反馈该问题。" }
        val cleanedText =
            originalContent.replace("[　|\u0020]*".toRegex(), "")
        return when (pageLayout.config.language) {
            OptionConfig.LANG.zh_CN -> Converter.SIMPLIFIED.convert(cleanedText)
            OptionConfig.LANG.zh_TW -> Converter.TRADITIONAL.convert(cleanedText)
            else -> Converter.TRADITIONAL.convert(cleanedText)
        }
    }

    /**
     * True while pageIndex is below the last index.
     */
    fun hasNextPage(): Boolean = pageItems.size - 1 > pageIndex

    fun hasPrevPage(): Boolean = pageIndex > 0

    /**
     * A cover has no start offset, so charOffset is left unchanged.
     */
    fun syncCharOffset() {
        val pageItem = pageItems[pageIndex]
        when (pageItem) {
            is CoverItem -> return
            is TextPage -> {
                charOffset = pageItem.startOffset
            }
        }
    }

    fun goToPage(index: Int) {
        // Out-of-range indexes are ignored, leaving pageIndex and charOffset as they were.
        if (index !in pageItems.indices) return
        pageIndex = index
        syncCharOffset()
    }

    /**
     * 定位到包含指定字符偏移的页面
     */
    fun seekToOffset(targetOffset: Long) {
        // -1 stands for the end of the chapter, so it seeks by textLength.
        val offset = if (targetOffset == -1L) textLength else targetOffset
        charOffset = targetOffset.toInt()
        // The first text page starting exactly at the offset wins; otherwise the page before the
        // first one that starts past it. With cover, 0, 500, 1000, offset 700 gives index 2. If no
        // later page exists, the last index is used.
        pageItems.forEachIndexed { index, page ->
            when (page) {
                is TextPage -> {
                    if (page.startOffset == offset.toInt()) {
                        pageIndex = index
                        return
                    } else if (page.startOffset > offset.toInt()) {
                        pageIndex = index - 1
                        return
                    } else if (index == pageItems.size - 1) {
                        pageIndex = index
                        return
                    }
                }
            }
        }
    }

    fun setBatteryLevel(
        level: Int,
        pageLayout: PageLayout,
    ) {
        batteryDrawable.level = max(max(0, level), min(100, level))
        batteryDrawable.invalidateSelf()
        val textColor = pageLayout.config.theme.getTextSize()
        batteryDrawable.paint.color = textColor
        batteryDrawable.invalidateSelf()
    }
}
