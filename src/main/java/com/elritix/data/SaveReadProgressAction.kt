package com.elritix.data

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.credentials.v_2
import io.reactivex.functions.Action

/**
 * Keeps where the signed-in user (0 for a guest) stopped reading a book: chapter, position in the
 * chapter, the chapter's place in the catalogue, its title and the time, in the library table the
 * reader reads the progress back from. A book with no library row gets one.
 */
class SaveReadProgressAction(
    val repository: AccountDataRepository,
    val bookId: Int,
    val chapterId: Int,
    val chapterTitle: String,
    val position: Int,
    val chapterIndex: Int,
) : Action {

    override fun run() {
        val room = repository.store.database.databaseManager.roomDatabase
        val uid = v_2.H()
        val values = ContentValues().apply {
            put("chapterId", chapterId)
            put("chapterPosition", position)
            put("indexPosition", chapterIndex)
            put("chapterTitle", chapterTitle)
            put("readTime", (System.currentTimeMillis() / 1000L).toInt())
        }
        room.runInTransaction {
            val db = room.openHelper.writableDatabase
            val updated = db.update(
                "library", SQLiteDatabase.CONFLICT_NONE, values,
                "bookId=? and uid=?", arrayOf<Any>(bookId, uid)
            )
            if (updated == 0) {
                values.put("bookId", bookId)
                values.put("uid", uid)
                values.put("favorite", 0)
                values.put("autoSubscribe", 0)
                values.put("favTime", 0)
                values.put("isGive", 0)
                values.put("badgeText", "")
                values.put("badgeColor", "")
                values.put("firstChapterId", 0)
                db.insert("library", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
        }
    }
}
