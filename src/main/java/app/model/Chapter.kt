package app.model

/**
 * copy() resets dirty to false because it is not a constructor parameter.
 */
data class Chapter(
    val id: Int, // 章节id
    val bookId: Int, // 小说id
    val title: String, // 标题
    val vip: Int, // 是否vip
    val code: Int,
    val sequence: Int,
    val wordCount: Int, // 字数
    val pubTime: Int, // 发布时间
    val price: Int // 章节价格
) {
    // Not serialized and not part of equals/hashCode/toString
    @Transient
    var dirty: Boolean = false
}
