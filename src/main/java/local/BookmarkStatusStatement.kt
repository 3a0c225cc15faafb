package local

import androidx.room.RoomDatabase

/**
 * Removes the user's bookmark at a position of a chapter (bookId, userId, indexPosition and
 * chapterId bound in that order): the reader's bookmark toggle on a marked page.
 */
class BookmarkStatusStatement(database: RoomDatabase) : androidx.room.g0_2(database) {
    override fun c(): String =
        "delete from bookmark where bookId = ? and userId = ? and indexPosition = ? and chapterId = ?"
}
