/*
 * Records a bookmark's place in a book chapter, with its note, creation time and owning user.
 */
package app.model

data class Bookmark(val id: Int?,
                    val bookId: Int,
                    val chapterId: Int,
                    val chapterPosition: Int,
                    val indexPosition: Int,
                    val chapterTitle: String,
                    val markDesc: String,
                    val createTime: Long,
                    val userId: Int) {
    /**
     * This is declared in the body, so the data-class equals, hashCode, toString and copy ignore
     * it.
     */
    var cachedId: Int? = null
}
