package model

/**
 * A book as the data layer hands it out, mapped from the network model or the stored entity.
 * updateTime (the last chapter's update) and lastReadTime are in seconds; title repeats name.
 */
data class Book(
    @JvmField val id: Int,
    @JvmField val sectionId: Int,
    @JvmField val authorId: Int,
    @JvmField val name: String,
    @JvmField val authorName: String,
    @JvmField val label: String,
    @JvmField val intro: String,
    @JvmField val shortIntro: String,
    @JvmField val tags: String,
    @JvmField val updateTime: Long,
    @JvmField val chapterCount: Int,
    @JvmField val lastChapterId: Int,
    @JvmField val lastChapterTitle: String,
    @JvmField val wordCount: Int,
    @JvmField val status: Int,
    @JvmField val category: String,
    @JvmField val subcategory: String,
    @JvmField val entireSubscribe: Int,
    @JvmField val voteNumber: Int,
    @JvmField val readNumber: Int,
    @JvmField val lastUpdateTitle: String,
    @JvmField val evaluation: String,
    @JvmField val cover: Image?,
    @JvmField val lastReadTime: Long,
    @JvmField val selected: Boolean,
    @JvmField val score: Float,
    @JvmField val tag: String,
    @JvmField val createTime: Long,
    @JvmField val copyright: String,
    @JvmField val isOriginal: Int,
    @JvmField val ageClass: Int,
    @JvmField val authorHomeLink: String,
    @JvmField val vipBookLabel: Int,
    @JvmField val traceId: String
) {
    @JvmField val title: String = name
}
