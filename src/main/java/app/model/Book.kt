package app.model

import app.model2.BookBadge

/**
 * A book as the store, detail and shelf screens show it, built from the book's network model.
 * updateTime is in seconds; title, author, cate, brief and addOnText repeat name, authorName,
 * category, shortIntro and subtitle under the names some screens read.
 */
data class Book(
    @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val chapterCount: Int,
    @JvmField val authorName: String,
    @JvmField val authorId: Int,
    @JvmField val cover: BookBadge?,
    @JvmField val intro: String,
    @JvmField val shortIntro: String,
    @JvmField val category: String,
    @JvmField val subcategory: String,
    @JvmField val lastChapterId: Int,
    @JvmField val lastChapterTitle: String,
    @JvmField val lastChapterTime: Long,
    @JvmField val voteCount: Int,
    @JvmField val readCount: Int,
    @JvmField val status: Int,
    @JvmField val label: String,
    @JvmField val tag: String,
    @JvmField val wordCount: Int,
    @JvmField val sectionId: Int,
    @JvmField val entireSubscribe: Int,
    @JvmField val updateTime: Long,
    @JvmField val readTime: Long,
    @JvmField val subtitle: String,
    @JvmField val selected: Boolean,
    @JvmField val score: Float,
    @JvmField val evaluation: String,
    @JvmField val evaluationCount: Int,
    @JvmField val tags: String,
    @JvmField val ageRating: Int,
    @JvmField val copyright: String,
    @JvmField val authorAvatar: String,
    @JvmField val bookType: Int,
    /** The shelf's update mark for this book (book_shelf.bookUpdateState), as Book2.hasUpdate. */
    @JvmField val hasUpdate: Boolean = false
) {
    @JvmField val title: String = name
    @JvmField val author: String = authorName
    @JvmField val words: Int = wordCount
    @JvmField val cate: String = category
    @JvmField val brief: String = shortIntro
    @JvmField val addOnText: String = subtitle
    @JvmField val updateProgress: String = lastChapterTitle
}
