package app.model

/**
 * prev/next must stay acyclic; equals, hashCode and toString recurse through them.
 */
data class ChapterDetail(
    val id: Int, // 章节id
    val name: String, // 章节名
    val vip: Int, // 是否vip
    val prevChapter: ChapterDetail?, // 上一章节
    val nextChapter: ChapterDetail?, // 下一章节
    val content: String, // 章节内容
    val hash: Int,
    val chapterCode: Int
)
