/*
 * Runs a prepared Room query on the owner's database and turns every row into a BookEntity,
 * finding each column by name, so the query's column order does not matter. call() can run more
 * than once: each run closes its cursor, while the statement is released only in finalize, so it
 * stays usable for later runs.
 */
package dao

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import app.model2.BookBadge
import app.model2.BookEntity
import app.util4.AdConfigDao
import java.util.concurrent.Callable

/**
 * An extend_book query (library joined with book) for Room's observable streams: each row's book
 * columns read as a BookEntity. kind only tells the call sites apart (0 history, 1 library).
 */
class ExtendBookQueryCallable(
    private val owner: AdConfigDao,
    private val statement: RoomSQLiteQuery,
    private val kind: Int
) : Callable<List<BookEntity>> {
    override fun call(): List<BookEntity> {
        // false uses the cursor as returned rather than copying it first; null passes no
        // cancellation signal.
        val cursor = query(owner.__db, statement, false, null)
        return try {
            // The list is sized from the row count; no rows gives an empty list, not null.
            val books = ArrayList<BookEntity>(cursor.count)
            while (cursor.moveToNext()) {
                books.add(readBook(cursor))
            }
            books
        } finally {
            cursor.close()
        }
    }

    private fun readBook(c: Cursor): BookEntity {
        // getColumnIndexOrThrow throws when the query lacks a column, so the whole read fails
        // rather than building a partial book.
        fun column(name: String) = c.getColumnIndexOrThrow(name)
        // A null vert gives no BookBadge at all; integer flags such as entireSubscribe read as
        // true for any nonzero value.
        val vert = column("vert")
        return BookEntity(
            c.getInt(column("bookId")), c.getString(column("name")), c.getInt(column("chapterCount")),
            c.getString(column("authorName")), c.getInt(column("authorId")),
            if (c.isNull(vert)) null else BookBadge(c.getString(vert)),
            c.getString(column("caption")), c.getString(column("shortCaption")), c.getString(column("category")),
            c.getString(column("subcategory")), c.getInt(column("lastChapterId")), c.getString(column("lastChapterTitle")),
            c.getLong(column("chapterUpdateTime")), c.getInt(column("voteNumber")), c.getInt(column("readNumber")),
            c.getInt(column("status")), c.getString(column("label")), c.getString(column("tags")),
            c.getInt(column("wordCount")), c.getInt(column("sectionId")), c.getInt(column("entireSubscribe")) != 0,
            c.getLong(column("bookUpdateTime")), c.getLong(column("chapterLatestUpdate")), c.getString(column("evaluation")),
            c.getInt(column("bookUpdateState")) != 0, c.getFloat(column("score")), c.getString(column("bookTag")),
            c.getLong(column("createTime")), c.getString(column("copyright")), c.getInt(column("isOriginal")),
            c.getString(column("ageClass")), c.getString(column("authorHomeLink")), c.getInt(column("vipBookLabel"))
        )
    }

    protected fun finalize() {
        statement.release()
    }
}
