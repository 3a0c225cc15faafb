package page

/**
 * One page of a laid-out chapter: a cover or a page of text lines.
 */
open class Page

/**
 * The book cover shown before a chapter's text pages; it holds no text.
 */
class CoverItem : Page()

/**
 * A page of text lines. [index] counts the chapter's text pages from 0; [startOffset] is the
 * character offset in the chapter text of the page's first line.
 */
class TextPage(
    val index: Int,
    val startOffset: Int,
    val lines: List<TextLine>,
) : Page() {
    val start: Int get() = startOffset
}
