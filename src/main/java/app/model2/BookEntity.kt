/*
 * Describes one book as a Room entity keyed by bookId. It combines catalogue data, the latest
 * chapter's id, title and update time, reader counters, status flags and labels. All fields are
 * vals, so an update means building a new instance, for example with the data class copy(). cover
 * is the only nullable field.
 */
package app.model2

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class BookEntity(
    @PrimaryKey val bookId: Int,

    val name: String,
    val chapterCount: Int,
    val authorName: String,
    val authorId: Int,
    val cover: BookBadge?,
    val caption: String,
    val shortCaption: String,
    val category: String,
    val subcategory: String,

    val lastChapterId: Int,
    val lastChapterTitle: String,
    val chapterUpdateTime: Long,
    val voteNumber: Int,
    val readNumber: Int,
    val status: Int,
    val label: String,
    val tags: String,

    val wordCount: Int,
    val sectionId: Int,
    val entireSubscribe: Boolean,
    val bookUpdateTime: Long,
    val chapterLatestUpdate: Long,
    val evaluation: String,
    val bookUpdateState: Boolean,
    val score: Float,
    val bookTag: String,
    val createTime: Long,
    val copyright: String,
    val isOriginal: Int,
    val ageClass: String,
    val authorHomeLink: String,
    val vipBookLabel: Int
)
