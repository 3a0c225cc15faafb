/*
 * Holds one navigation target: a chapter, a position, a direction and its renderer.
 */
package group.deny.app.reader

data class ContentItem(
    val chapterId: Int,
    val position: Int,
    val direction: Int,
    val autoFlip: Boolean,
    val chapterItem: ChapterPageRenderer,
)
